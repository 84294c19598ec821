/*
 * Holds the views of the rank page that callers reach directly: the back arrow, the binding of the
 * included no-network retry block, the title row and the list. It also keeps a RankViewModel slot.
 * Only a subclass's setViewModel fills that slot, getViewModel returns it, and it stays null until
 * set.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.RankViewModel;
import com.zalratec.vmnovel.databinding.VwNoNetRetryBinding;

/** Binding of layout/fg_rank.xml. */
public abstract class FgRankBinding extends LifecycleViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final VwNoNetRetryBinding rankNonet;

    @NonNull
    public final LinearLayout rankTitleLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @Nullable
    protected RankViewModel mViewModel;

    protected FgRankBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack,
            VwNoNetRetryBinding rankNonet,
            LinearLayout rankTitleLayout,
            RecyclerView recyclerView) {
        // The first three arguments go to the base class unchanged. The views are stored as given,
        // so a subclass must pass them already cast from its mapped array.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.rankNonet = rankNonet;
        this.rankTitleLayout = rankTitleLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable RankViewModel viewModel);

    @Nullable
    public RankViewModel getViewModel() {
        return mViewModel;
    }
}
