/*
 * Holds the list, refresh layout and title image views for callers to reach directly, plus a
 * RankViewModel slot. Only a subclass's setViewModel writes that slot, getViewModel reads it back,
 * and it is null until set.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.RankViewModel;

/** Binding of layout/fg_wanjie_7.xml. */
public abstract class FgWanjie7Binding extends LifecycleViewDataBinding {

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ImageView titleView;

    @Nullable
    protected RankViewModel mViewModel;

    protected FgWanjie7Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            RecyclerView mRecyclerView,
            SmartRefreshLayout refreshLayout,
            ImageView titleView) {
        // Views are stored in the order given (list, refresh layout, title image), each already
        // cast by the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.mRecyclerView = mRecyclerView;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable RankViewModel viewModel);

    @Nullable
    public RankViewModel getViewModel() {
        return mViewModel;
    }
}
