/*
 * Abstract base for the pay-way row binding. It holds the VipVM.PayWayVM that the subclass's
 * setViewModel stores, which getViewModel returns and which the subclass's attach listener and
 * binding pass read.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalratec.vmnovel.a0b923820dcc509aui.activity.vip.VipVM;

/** Binding of layout/it_vipat_pay_way.xml, a row of the VIP page's lists (VipVM.itemBinding). */
public abstract class ItVipatPayWayBinding extends LifecycleViewDataBinding {

    @Nullable
    protected VipVM.PayWayVM mViewModel;

    protected ItVipatPayWayBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable VipVM.PayWayVM viewModel);

    @Nullable
    public VipVM.PayWayVM getViewModel() {
        return mViewModel;
    }
}
