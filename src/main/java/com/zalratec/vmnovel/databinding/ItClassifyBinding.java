/*
 * Declares the view fields and the view-model slot for one category row. The subclass supplies the
 * views from the inflated layout and implements setViewModel so that it also schedules a rebind.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify.ClassifyViewModel.ClassifyItemViewModel;

/** Binding of layout/it_classify.xml. */
public abstract class ItClassifyBinding extends LifecycleViewDataBinding {

    @NonNull
    public final ImageView ivCover1;

    @NonNull
    public final ImageView ivCover2;

    @NonNull
    public final ImageView ivCover3;

    @NonNull
    public final TextView tvName;

    /**
     * Holds the last value given to setViewModel. getViewModel returns it, and it is null until
     * one is set.
     */
    @Nullable
    protected ClassifyItemViewModel mViewModel;

    /**
     * _localFieldCount tells the base how many observables the subclass may watch. The views
     * arrive already looked up.
     */
    protected ItClassifyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCover1,
            ImageView ivCover2,
            ImageView ivCover3,
            TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover1 = ivCover1;
        this.ivCover2 = ivCover2;
        this.ivCover3 = ivCover3;
        this.tvName = tvName;
    }

    public abstract void setViewModel(@Nullable ClassifyItemViewModel viewModel);

    @Nullable
    public ClassifyItemViewModel getViewModel() {
        return mViewModel;
    }
}
