/*
 * Binds the rank page that pairs a TabLayout with a ViewPager and includes the no-network layout.
 * That included layout arrives as its own NoNetBinding, so its views are reached through noNetView
 * rather than as direct fields. It carries two variables, a RankViewModel and a
 * BindingRecyclerViewAdapter. Both setters are abstract, so a subclass decides how each value is
 * stored and applied. The getters only read mItemBinding and mViewModel, which stay null until
 * written.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.RankViewModel;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/** Binding of layout/rank_6_child_view.xml. */
public abstract class Rank6ChildViewBinding extends LifecycleViewDataBinding {

    @NonNull
    public final NoNetBinding noNetView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Typed as BindingRecyclerViewAdapter, the same type setItemBinding takes and getItemBinding
     * returns. Nothing in this class assigns it.
     */
    @Nullable
    protected BindingRecyclerViewAdapter mItemBinding;

    @Nullable
    protected RankViewModel mViewModel;

    protected Rank6ChildViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            NoNetBinding noNetView,
            TabLayout tabLayout,
            LinearLayout topLayout,
            ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noNetView = noNetView;
        this.tabLayout = tabLayout;
        this.topLayout = topLayout;
        this.viewPager = viewPager;
    }

    public abstract void setItemBinding(@Nullable BindingRecyclerViewAdapter itemBinding);

    @Nullable
    public BindingRecyclerViewAdapter getItemBinding() {
        return mItemBinding;
    }

    public abstract void setViewModel(@Nullable RankViewModel viewModel);

    @Nullable
    public RankViewModel getViewModel() {
        return mViewModel;
    }
}
