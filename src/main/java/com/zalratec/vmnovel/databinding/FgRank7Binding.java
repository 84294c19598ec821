/*
 * Holds the rank layout's tab strip, title image and pager, plus a nullable RankViewModel slot
 * that subclasses set and getViewModel returns. The constructor only assigns.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.RankViewModel;

/** Binding of layout/fg_rank_7.xml. */
public abstract class FgRank7Binding extends LifecycleViewDataBinding {

    @NonNull
    public final TabLayout tabLayout;

    /**
     * An ImageView here, whereas FgRank9Binding's titleView is a TextView, so code shared across
     * these layouts cannot assume one type.
     */
    @NonNull
    public final ImageView titleView;

    @NonNull
    public final ViewPager viewPager;

    @Nullable
    protected RankViewModel mViewModel;

    /**
     * Arguments come as tabLayout, titleView, viewPager, which differs from their slot order in
     * FgRank7BindingImpl (2, 1, 3).
     */
    protected FgRank7Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            TabLayout tabLayout,
            ImageView titleView,
            ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable RankViewModel viewModel);

    @Nullable
    public RankViewModel getViewModel() {
        return mViewModel;
    }
}
