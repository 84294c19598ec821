/*
 * Declares typed handles for the fg_classify_6_child layout: two RecyclerViews, bookView and
 * recyclerView, and a SmartRefreshLayout, with a nullable ClassifyViewModel slot. The constructor
 * assigns the handles once; the model is stored by the subclass's setViewModel and exposed by
 * getViewModel.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify.ClassifyViewModel;

/** Binding of layout/fg_classify_6_child.xml. */
public abstract class FgClassify6ChildBinding extends LifecycleViewDataBinding {

    @NonNull
    public final RecyclerView bookView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @Nullable
    protected ClassifyViewModel mViewModel;

    /**
     * Argument order is bookView, recyclerView, refreshLayout, which differs from their slot
     * numbers, so the subclass casts slot 3 first.
     */
    protected FgClassify6ChildBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            RecyclerView bookView,
            RecyclerView recyclerView,
            SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookView = bookView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(@Nullable ClassifyViewModel viewModel);

    @Nullable
    public ClassifyViewModel getViewModel() {
        return mViewModel;
    }
}
