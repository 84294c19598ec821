/*
 * Binds the classify screen: a top bar with a back image, a title, a search entry and the two
 * CheckedTextViews tvBoy and tvGirl, a FrameLayout that hosts a fragment, and the LinearLayout
 * root. The views are fixed when the binding is built. The ClassifyViewModel is the only state
 * that can change, and it goes through the abstract setClassifyViewModel.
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
import android.widget.TextView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.classify.ClassifyViewModel;

/** Binding of layout/classify_search.xml. */
public abstract class ClassifyRankBinding extends LifecycleViewDataBinding {

    @NonNull
    public final FrameLayout flFragment;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final RelativeLayout llTop;

    @NonNull
    public final TextView title;

    /**
     * tvBoy and tvGirl are CheckedTextViews, so their checked state is read and set on the views
     * themselves; nothing here keeps the two exclusive.
     */
    @NonNull
    public final CheckedTextView tvBoy;

    @NonNull
    public final CheckedTextView tvGirl;

    @NonNull
    public final TextView tvWordDetail;

    /**
     * tvWordSearch is an ImageView and tvWordDetail is a TextView, whatever their shared prefix
     * suggests.
     */
    @NonNull
    public final ImageView tvWordSearch;

    @NonNull
    public final LinearLayout rootLayout;

    @Nullable
    protected ClassifyViewModel viewModel;

    protected ClassifyRankBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flFragment,
            ImageView ivBack,
            LinearLayout llSearch,
            RelativeLayout llTop,
            TextView title,
            CheckedTextView tvBoy,
            CheckedTextView tvGirl,
            TextView tvWordDetail,
            ImageView tvWordSearch,
            LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flFragment = flFragment;
        this.ivBack = ivBack;
        this.llSearch = llSearch;
        this.llTop = llTop;
        this.title = title;
        this.tvBoy = tvBoy;
        this.tvGirl = tvGirl;
        this.tvWordDetail = tvWordDetail;
        this.tvWordSearch = tvWordSearch;
        this.rootLayout = rootLayout;
    }

    /**
     * An implementation must store the argument in viewModel, the field that getClassifyViewModel
     * reads.
     */
    public abstract void setClassifyViewModel(@Nullable ClassifyViewModel classifyViewModel);

    @Nullable
    public ClassifyViewModel getClassifyViewModel() {
        return viewModel;
    }
}
