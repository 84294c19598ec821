/*
 * Abstract binding for a rank title row. It exposes the title text as a public final field and
 * holds a RankTitleItemVM that the subclass applies. getViewModel returns the last value passed to
 * setViewModel.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.RankViewModel.RankTitleItemVM;

/** Binding of layout/it_rank_title.xml. */
public abstract class ItRankTitleBinding extends LifecycleViewDataBinding {

    @NonNull
    public final TextView tvTitle;

    /**
     * Null until set; a null value is accepted.
     */
    @Nullable
    protected RankTitleItemVM mViewModel;

    protected ItRankTitleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable RankTitleItemVM viewModel);

    @Nullable
    public RankTitleItemVM getViewModel() {
        return mViewModel;
    }
}
