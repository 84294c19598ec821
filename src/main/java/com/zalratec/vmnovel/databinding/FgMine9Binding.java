/*
 * Holds fixed references to the mine layout's id-bearing views, plus a nullable MineViewModel
 * slot. The constructor only assigns; subclasses implement setViewModel, and getViewModel returns
 * whatever they stored.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine.MineItemView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine.MineViewModel;
import com.zalratec.vmnovel.a0b923820dcc509autils.CircleView;

/** Binding of layout/fg_mine_9.xml. */
public abstract class FgMine9Binding extends LifecycleViewDataBinding {

    @NonNull
    public final TextView btnLogin;

    @NonNull
    public final LinearLayout layoutLogined;

    /**
     * A nested NoNetBinding, not a View; its views are reached through its own fields.
     */
    @NonNull
    public final NoNetBinding noNet;

    @NonNull
    public final CircleView ivAvatar;

    @NonNull
    public final LinearLayout layoutLogin;

    @NonNull
    public final TextView tvVipContent;

    @NonNull
    public final TextView tvVipExpire;

    @NonNull
    public final LinearLayout layoutUnlogin;

    @NonNull
    public final MineItemView itemBookCache;

    @NonNull
    public final MineItemView redDotItem;

    @NonNull
    public final MineItemView itemHistory;

    @NonNull
    public final MineItemView itemPrefs;

    @NonNull
    public final MineItemView itemSelectSex;

    @NonNull
    public final MineItemView itemSet;

    /**
     * Named viewModel rather than the mViewModel used by the other bindings in this package. A
     * subclass's setViewModel must assign this name for getViewModel to see it.
     */
    @Nullable
    protected MineViewModel viewModel;

    /**
     * Arguments are stored by position. tvVipContent and tvVipExpire share a type, as do the six
     * MineItemView arguments, so a caller passing them in another order would still compile and
     * bind the wrong views.
     */
    protected FgMine9Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            TextView btnLogin,
            LinearLayout layoutLogined,
            NoNetBinding noNet,
            CircleView ivAvatar,
            LinearLayout layoutLogin,
            TextView tvVipContent,
            TextView tvVipExpire,
            LinearLayout layoutUnlogin,
            MineItemView itemBookCache,
            MineItemView redDotItem,
            MineItemView itemHistory,
            MineItemView itemPrefs,
            MineItemView itemSelectSex,
            MineItemView itemSet) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.layoutLogined = layoutLogined;
        this.noNet = noNet;
        this.ivAvatar = ivAvatar;
        this.layoutLogin = layoutLogin;
        this.tvVipContent = tvVipContent;
        this.tvVipExpire = tvVipExpire;
        this.layoutUnlogin = layoutUnlogin;
        this.itemBookCache = itemBookCache;
        this.redDotItem = redDotItem;
        this.itemHistory = itemHistory;
        this.itemPrefs = itemPrefs;
        this.itemSelectSex = itemSelectSex;
        this.itemSet = itemSet;
    }

    /**
     * Left to subclasses, which decide whether setting the model also schedules a rebind.
     */
    public abstract void setViewModel(@Nullable MineViewModel viewModel);

    @Nullable
    public MineViewModel getViewModel() {
        return viewModel;
    }
}
