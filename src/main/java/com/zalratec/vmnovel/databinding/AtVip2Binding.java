/*
 * Declares the view handles and the two bindable variables of the VIP page layout, and leaves
 * change tracking and view updates to a subclass. The constructor fixes the four view fields once.
 * itemBinding and viewModel are stored here so the getters can return them, but they are written
 * only through the abstract setters, which lets an implementation flag them as dirty and schedule
 * a rebind.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.vip.VipVM;
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/** Binding of layout/at_vip2.xml. */
public abstract class AtVip2Binding extends LifecycleViewDataBinding {

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final TextView buyView;

    @NonNull
    public final TextView protocolTextView;

    @Nullable
    protected BindingRecyclerViewAdapter itemBinding;

    @Nullable
    protected VipVM viewModel;

    /**
     * _localFieldCount goes straight to the parent. AtVip2BindingImpl passes 5, one for each
     * observable slot it registers.
     */
    protected AtVip2Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            NestedScrollView scrollView,
            TitleView titleView,
            TextView buyView,
            TextView protocolTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.buyView = buyView;
        this.protocolTextView = protocolTextView;
    }

    public abstract void setItemBinding(@Nullable BindingRecyclerViewAdapter itemBinding);

    @Nullable
    public BindingRecyclerViewAdapter getItemBinding() {
        return itemBinding;
    }

    public abstract void setViewModel(@Nullable VipVM viewModel);

    @Nullable
    public VipVM getViewModel() {
        return viewModel;
    }
}
