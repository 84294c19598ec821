/*
 * Holds the rank layout's fragment container, its no-data include and the tvBoy and tvGirl
 * checkable texts. It also keeps a nullable RankViewModel slot that subclasses set and
 * getViewModel returns.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.RankViewModel;
import com.zalratec.vmnovel.databinding.VwRankNoDataBinding;

/** Binding of layout/fg_rank_6.xml. */
public abstract class FgRank6Binding extends LifecycleViewDataBinding {

    @NonNull
    public final FrameLayout flFragment;

    /**
     * A nested VwRankNoDataBinding, not a View. FgRank6BindingImpl forwards invalidation,
     * pending-binding checks, bind passes and the lifecycle owner to it.
     */
    @NonNull
    public final VwRankNoDataBinding noNet;

    @NonNull
    public final CheckedTextView tvBoy;

    @NonNull
    public final CheckedTextView tvGirl;

    @Nullable
    protected RankViewModel mViewModel;

    /**
     * Both CheckedTextView arguments share a type, so swapping tvBoy and tvGirl at the call site
     * still compiles.
     */
    protected FgRank6Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flFragment,
            VwRankNoDataBinding noNet,
            CheckedTextView tvBoy,
            CheckedTextView tvGirl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flFragment = flFragment;
        this.noNet = noNet;
        this.tvBoy = tvBoy;
        this.tvGirl = tvGirl;
    }

    public abstract void setViewModel(@Nullable RankViewModel viewModel);

    @Nullable
    public RankViewModel getViewModel() {
        return mViewModel;
    }
}
