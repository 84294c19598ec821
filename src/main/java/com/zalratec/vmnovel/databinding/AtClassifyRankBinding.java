/*
 * Base of the data binding for the classify rank screen. Its final fields give typed access to the
 * layout's views that have ids. The view model slot is filled only through the subclass's
 * setViewModel.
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
import android.widget.RelativeLayout;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.classify.ClassifyVM;

/** Binding of layout/at_classify_rank.xml. */
public abstract class AtClassifyRankBinding extends LifecycleViewDataBinding {

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RelativeLayout llTop;

    @NonNull
    public final CheckedTextView tvBoy;

    @NonNull
    public final CheckedTextView tvGirl;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * This stays null until a subclass stores a model, and getViewModel returns it as it is.
     */
    @Nullable
    protected ClassifyVM mViewModel;

    /**
     * The views arrive already found in the inflated layout; this constructor only keeps them.
     */
    protected AtClassifyRankBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flContainer,
            ImageView ivBack,
            RelativeLayout llTop,
            CheckedTextView tvBoy,
            CheckedTextView tvGirl,
            LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.ivBack = ivBack;
        this.llTop = llTop;
        this.tvBoy = tvBoy;
        this.tvGirl = tvGirl;
        this.rootLayout = rootLayout;
    }

    /**
     * A subclass implements this and decides how storing the model leads to rebinding.
     */
    public abstract void setViewModel(@Nullable ClassifyVM viewModel);

    @Nullable
    public ClassifyVM getViewModel() {
        return mViewModel;
    }
}
