/*
 * Holds the views of the history screen (a title, a divider line, the history list and an included
 * empty-state dialog binding) together with the HistoryViewModel they show. A concrete subclass
 * maps the inflated layout, passes the views to the constructor and implements setViewModel.
 * getViewModel just reads back whatever that setter last stored.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.history.HistoryViewModel;
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView;

/** Binding of layout/history.xml. */
public abstract class HistoryBindingBase extends LifecycleViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TipDialogBaseBinding includeNoBook;

    @NonNull
    public final RecyclerView rvHistory;

    @NonNull
    public final View vwLineTop;

    @NonNull
    public final TitleView vwTitle;

    /**
     * Written only by a subclass's setViewModel, and null until a model is set.
     */
    @Nullable
    protected HistoryViewModel viewModel;

    protected HistoryBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout,
            TipDialogBaseBinding includeNoBook,
            RecyclerView rvHistory,
            View vwLineTop,
            TitleView vwTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.includeNoBook = includeNoBook;
        this.rvHistory = rvHistory;
        this.vwLineTop = vwLineTop;
        this.vwTitle = vwTitle;
    }

    /**
     * Each concrete binding decides how a new model is stored and rebound.
     */
    public abstract void setViewModel(@Nullable HistoryViewModel viewModel);

    @Nullable
    public HistoryViewModel getViewModel() {
        return viewModel;
    }
}
