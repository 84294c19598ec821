/*
 * Abstract base for the VIP page's divider-row binding. It exposes no views because the layout
 * binds nothing, and it only stores a MultiItemViewModel for the subclass to set and getViewModel
 * to return.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import me.goldze.mvvmhabit.base.MultiItemViewModel;

/** Binding of layout/it_vipat_divider_line5.xml, the divider row of the VIP page (VipVM.itemBinding). */
public abstract class ItVipatDividerLine5Binding extends LifecycleViewDataBinding {

    /**
     * Only the subclass's setViewModel writes this field. No binding pass reads it.
     */
    @Nullable
    protected MultiItemViewModel mViewModel;

    protected ItVipatDividerLine5Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable MultiItemViewModel viewModel);

    @Nullable
    public MultiItemViewModel getViewModel() {
        return mViewModel;
    }
}
