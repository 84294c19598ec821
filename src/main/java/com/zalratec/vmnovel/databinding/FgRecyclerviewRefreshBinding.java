/*
 * Holds the three views of the refreshing list page (root layout, refresh layout and list) for
 * callers to reach directly. It also keeps the FreshRecyclerViewVM slot, which a subclass's
 * setViewModel fills and getViewModel returns; the slot is null until set.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalratec.vmnovel.a0b923820dcc509aui.commonfg.FreshRecyclerViewVM;

/** Binding of layout/fg_recyclerview_refresh.xml, the page of FreshRecyclerViewFg. */
public abstract class FgRecyclerviewRefreshBinding extends LifecycleViewDataBinding {

    @NonNull
    public final LinearLayout mRootLayout;

    @NonNull
    public final SmartRefreshLayout mRefresh;

    @NonNull
    public final RecyclerView mRecyclerView;

    /**
     * Subclasses write this field directly in setViewModel.
     */
    @Nullable
    protected FreshRecyclerViewVM viewModel;

    protected FgRecyclerviewRefreshBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            LinearLayout mRootLayout,
            SmartRefreshLayout mRefresh,
            RecyclerView mRecyclerView) {
        // Views are stored as passed; the subclass casts them from its mapped array in root,
        // refresh layout, list order.
        super(_bindingComponent, _root, _localFieldCount);
        this.mRootLayout = mRootLayout;
        this.mRefresh = mRefresh;
        this.mRecyclerView = mRecyclerView;
    }

    public abstract void setViewModel(@Nullable FreshRecyclerViewVM viewModel);

    @Nullable
    public FreshRecyclerViewVM getViewModel() {
        return viewModel;
    }
}
