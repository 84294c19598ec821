/*
 * Declares handles for the fg_classify layout: ImageView ivBack, the included layoutNoData
 * binding, a RecyclerView and LinearLayout topLayout, plus a nullable ClassifyViewModel. The
 * constructor fixes these four handles; mViewModel is assigned only through the subclass's
 * setViewModel and read back unchanged by getViewModel.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify.ClassifyViewModel;
import com.zalratec.vmnovel.databinding.NoNetBinding;

/** Binding of layout/fg_classify.xml. */
public abstract class FgClassifyBinding extends LifecycleViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final NoNetBinding layoutNoData;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout topLayout;

    @Nullable
    protected ClassifyViewModel mViewModel;

    /**
     * Views come in field order, ivBack first, so the subclass must cast slot 4 into the first
     * position and slot 1 into the third.
     */
    protected FgClassifyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack,
            NoNetBinding layoutNoData,
            RecyclerView recyclerView,
            LinearLayout topLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.layoutNoData = layoutNoData;
        this.recyclerView = recyclerView;
        this.topLayout = topLayout;
    }

    public abstract void setViewModel(@Nullable ClassifyViewModel viewModel);

    @Nullable
    public ClassifyViewModel getViewModel() {
        return mViewModel;
    }
}
