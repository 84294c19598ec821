/*
 * Keeps eleven views of the layout as final public fields: two LinearLayout containers, a
 * CircleView, a RelativeLayout, five TextViews and two ImageViews. It also holds a MineViewModel
 * in the protected field viewModel, which getViewModel returns. Only the constructor stores views.
 * Setting the model is left to the subclass's setViewModel, which must assign that field.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.mine.MineViewModel;
import com.zalratec.vmnovel.a0b923820dcc509autils.CircleView;

/** Binding of layout/fg_mine_7.xml. */
public abstract class FgMine7Binding extends LifecycleViewDataBinding {

    @NonNull
    public final TextView btnLogin;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final LinearLayout layoutLogined;

    @NonNull
    public final CircleView ivAvatar;

    @NonNull
    public final RelativeLayout layoutSet;

    @NonNull
    public final TextView tvVipContent;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final LinearLayout layoutUnlogin;

    @NonNull
    public final TextView tvUserIdAlt;

    @NonNull
    public final TextView tvVipExpireHint;

    @NonNull
    public final ImageView ivFeedbackIcon;

    /**
     * Null until the subclass sets it; nothing in this class reads it except getViewModel.
     */
    @Nullable
    protected MineViewModel viewModel;

    /**
     * Eleven positional view arguments. The five TextView parameters are interchangeable to the
     * compiler, so their order must match what the caller passes.
     */
    protected FgMine7Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            TextView btnLogin,
            ImageView ivVip,
            LinearLayout layoutLogined,
            CircleView ivAvatar,
            RelativeLayout layoutSet,
            TextView tvVipContent,
            TextView tvNickname,
            LinearLayout layoutUnlogin,
            TextView tvUserIdAlt,
            TextView tvVipExpireHint,
            ImageView ivFeedbackIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.ivVip = ivVip;
        this.layoutLogined = layoutLogined;
        this.ivAvatar = ivAvatar;
        this.layoutSet = layoutSet;
        this.tvVipContent = tvVipContent;
        this.tvNickname = tvNickname;
        this.layoutUnlogin = layoutUnlogin;
        this.tvUserIdAlt = tvUserIdAlt;
        this.tvVipExpireHint = tvVipExpireHint;
        this.ivFeedbackIcon = ivFeedbackIcon;
    }

    public abstract void setViewModel(@Nullable MineViewModel viewModel);

    @Nullable
    public MineViewModel getViewModel() {
        return viewModel;
    }
}
