/*
 * Declares the binding for the mine tab. It holds one public item view and a nullable view model
 * slot. Subclasses fill the slot through setViewModel, and callers read it back through
 * getViewModel.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine.MineItemView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine.MineViewModel;

/** Binding of layout/fg_mine_8.xml. */
public abstract class FgMine8Binding extends LifecycleViewDataBinding {

    /**
     * The only directly exposed view. FgMine8BindingImpl takes it from binding slot 8 and attaches
     * commandFeedback to it.
     */
    @NonNull
    public final MineItemView redDotItem;

    @Nullable
    protected MineViewModel mViewModel;

    protected FgMine8Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            MineItemView redDotItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.redDotItem = redDotItem;
    }

    public abstract void setViewModel(@Nullable MineViewModel viewModel);

    @Nullable
    public MineViewModel getViewModel() {
        return mViewModel;
    }
}
