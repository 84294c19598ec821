/*
 * Exposes the five layout views as final public fields and keeps a ClassifyVM in a protected
 * field. A concrete subclass supplies the views through the constructor and implements
 * setViewModel, which must assign mViewModel for getViewModel to return it.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.classify.ClassifyVM;

/** Binding of layout/fg_classifyrank_2.xml. */
public abstract class FgClassifyrank2Binding extends LifecycleViewDataBinding {

    @NonNull
    public final FrameLayout flFragment;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final CheckedTextView tvBoy;

    @NonNull
    public final CheckedTextView tvGirl;

    @NonNull
    public final LinearLayout viewLayout;

    /**
     * Null until setViewModel runs; getViewModel returns it as it was stored.
     */
    @Nullable
    protected ClassifyVM mViewModel;

    /**
     * The view arguments are positional, so a subclass must pass them in exactly this order; each
     * is stored once in a final field and never replaced.
     */
    protected FgClassifyrank2Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flFragment,
            ImageView ivBack,
            CheckedTextView tvBoy,
            CheckedTextView tvGirl,
            LinearLayout viewLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flFragment = flFragment;
        this.ivBack = ivBack;
        this.tvBoy = tvBoy;
        this.tvGirl = tvGirl;
        this.viewLayout = viewLayout;
    }

    public abstract void setViewModel(@Nullable ClassifyVM viewModel);

    @Nullable
    public ClassifyVM getViewModel() {
        return mViewModel;
    }
}
