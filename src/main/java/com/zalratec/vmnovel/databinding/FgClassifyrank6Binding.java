/*
 * Holds five views, among them tvRecommend, as final public fields and a ClassifyViewModel in the
 * protected mViewModel. The concrete subclass hands the views in through the constructor and
 * implements setViewModel. getViewModel depends on that implementation to fill mViewModel.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify.ClassifyViewModel;

/** Binding of layout/fg_classifyrank_6.xml. */
public abstract class FgClassifyrank6Binding extends LifecycleViewDataBinding {

    @NonNull
    public final FrameLayout flFragment;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final CheckedTextView tvBoy;

    @NonNull
    public final CheckedTextView tvGirl;

    @NonNull
    public final TextView tvRecommend;

    /**
     * May stay null; getViewModel returns whatever the subclass last stored.
     */
    @Nullable
    protected ClassifyViewModel mViewModel;

    /**
     * Order matters: FgClassifyrank6BindingImpl casts slots 5, 1, 2, 3 and 4 of its bindings array
     * into these parameters, in that order.
     */
    protected FgClassifyrank6Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flFragment,
            ImageView ivBack,
            CheckedTextView tvBoy,
            CheckedTextView tvGirl,
            TextView tvRecommend) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flFragment = flFragment;
        this.ivBack = ivBack;
        this.tvBoy = tvBoy;
        this.tvGirl = tvGirl;
        this.tvRecommend = tvRecommend;
    }

    public abstract void setViewModel(@Nullable ClassifyViewModel viewModel);

    @Nullable
    public ClassifyViewModel getViewModel() {
        return mViewModel;
    }
}
