/*
 * Binds the rank layout with a MagicIndicator, a ViewPager and an included no-network layout,
 * reached through noNetBinding. It carries a RankViewModel and a BindingRecyclerViewAdapter as
 * protected fields. The abstract setters leave storing and applying them to a subclass. The
 * getters only return the fields, which are null until written. Unlike the other bindings here,
 * these fields have no m prefix.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.rank.RankViewModel;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import net.lucode.hackware.magicindicator.MagicIndicator;

/** Binding of layout/rank_3.xml. */
public abstract class RankBindingBase extends LifecycleViewDataBinding {

    @NonNull
    public final NoNetBinding noNetBinding;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Shares its name with the setAdapter parameter, so a subclass setter must write this.adapter
     * to reach the field.
     */
    @Nullable
    protected BindingRecyclerViewAdapter adapter;

    /**
     * Same name as the setViewModel parameter, so an override must assign this.viewModel.
     */
    @Nullable
    protected RankViewModel viewModel;

    protected RankBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            NoNetBinding noNetBinding,
            MagicIndicator magicIndicator,
            ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noNetBinding = noNetBinding;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

    @Nullable
    public BindingRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    public abstract void setViewModel(@Nullable RankViewModel viewModel);

    @Nullable
    public RankViewModel getViewModel() {
        return viewModel;
    }
}
