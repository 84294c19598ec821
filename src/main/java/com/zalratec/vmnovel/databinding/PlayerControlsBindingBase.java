/*
 * Exposes the player controls layout as eleven final view fields. They are a banner container,
 * play, previous and next buttons, setting and timer rows, a catalog list, and clock, exit, look
 * and title text. It declares no variables, so nothing is bound here. Any listener, text or
 * adapter must be set on the fields directly. The constructor builds LifecycleViewDataBinding
 * before storing the views, which stay fixed for the life of the binding.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Binding of layout/player_controls.xml. */
public abstract class PlayerControlsBindingBase extends LifecycleViewDataBinding {

    @NonNull
    public final FrameLayout flBannerContainer;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivPlayNext;

    @NonNull
    public final ImageView ivPlayPrevious;

    @NonNull
    public final LinearLayout llSetting;

    @NonNull
    public final LinearLayout llTimer;

    /**
     * No adapter is attached here, and a RecyclerView draws no rows until one is set on it.
     */
    @NonNull
    public final RecyclerView rvCatalog;

    @NonNull
    public final TextView tvClock;

    @NonNull
    public final TextView tvExit;

    @NonNull
    public final TextView tvLook;

    @NonNull
    public final TextView tvTitle;

    /**
     * Three ImageViews, two LinearLayouts and four TextViews share types, so arguments passed in
     * the wrong order still compile. The buttons or labels would then be silently swapped.
     */
    protected PlayerControlsBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flBannerContainer,
            ImageView ivPlay,
            ImageView ivPlayNext,
            ImageView ivPlayPrevious,
            LinearLayout llSetting,
            LinearLayout llTimer,
            RecyclerView rvCatalog,
            TextView tvClock,
            TextView tvExit,
            TextView tvLook,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flBannerContainer = flBannerContainer;
        this.ivPlay = ivPlay;
        this.ivPlayNext = ivPlayNext;
        this.ivPlayPrevious = ivPlayPrevious;
        this.llSetting = llSetting;
        this.llTimer = llTimer;
        this.rvCatalog = rvCatalog;
        this.tvClock = tvClock;
        this.tvExit = tvExit;
        this.tvLook = tvLook;
        this.tvTitle = tvTitle;
    }
}
