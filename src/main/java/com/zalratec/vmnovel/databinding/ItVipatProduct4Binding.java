/*
 * Abstract base for the product-row binding. It keeps the VipVM.ProductVM given to the subclass's
 * setViewModel, which getViewModel returns and the subclass's binding pass and attach listener
 * read directly.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalratec.vmnovel.a0b923820dcc509aui.activity.vip.VipVM;

/** Binding of layout/it_vipat_product4.xml, a row of the VIP page's lists (VipVM.itemBinding). */
public abstract class ItVipatProduct4Binding extends LifecycleViewDataBinding {

    @Nullable
    protected VipVM.ProductVM mViewModel;

    protected ItVipatProduct4Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable VipVM.ProductVM viewModel);

    @Nullable
    public VipVM.ProductVM getViewModel() {
        return mViewModel;
    }
}
