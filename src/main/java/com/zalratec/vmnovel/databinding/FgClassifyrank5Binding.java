/*
 * Holds the six views of this layout as final public fields and a ClassifyViewModel in a protected
 * field. A concrete subclass passes the views to the constructor and implements
 * setClassifyViewModel. The setter and getter are named for classifyViewModel while the field is
 * named viewModel, so an implementation must write that field for getClassifyViewModel to see the
 * value.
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
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify.ClassifyViewModel;

/** Binding of layout/fg_classifyrank_5.xml (Rank5Fg). */
public abstract class FgClassifyrank5Binding extends LifecycleViewDataBinding {

    @NonNull
    public final FrameLayout flFragment;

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
     * Null until a subclass assigns it; getClassifyViewModel reads it back unchanged.
     */
    @Nullable
    protected ClassifyViewModel viewModel;

    /**
     * The arguments are positional. Swapping the two CheckedTextView arguments would still compile
     * but would attach tvBoy and tvGirl to the wrong views.
     */
    protected FgClassifyrank5Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flFragment,
            ImageView ivBack,
            RelativeLayout llTop,
            CheckedTextView tvBoy,
            CheckedTextView tvGirl,
            LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flFragment = flFragment;
        this.ivBack = ivBack;
        this.llTop = llTop;
        this.tvBoy = tvBoy;
        this.tvGirl = tvGirl;
        this.rootLayout = rootLayout;
    }

    public abstract void setClassifyViewModel(@Nullable ClassifyViewModel classifyViewModel);

    @Nullable
    public ClassifyViewModel getClassifyViewModel() {
        return viewModel;
    }
}
