/*
 * Base of the data binding for the screen where the user picks boy or girl preferences. It exposes
 * the two choice areas, their images and labels, a GIF area, a skip button and the title, and
 * holds the UserPrefsVM that a subclass stores.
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
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.userPrefs.UserPrefsVM;
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView;

/** Binding of layout/at_user_prefs.xml. */
public abstract class AtUserPrefsBinding extends LifecycleViewDataBinding {

    /**
     * The fields follow the layout's ids, so a renamed id in at_user_prefs.xml changes the field
     * name here as well.
     */
    @NonNull
    public final LinearLayout checkLayout;

    @NonNull
    public final TextView gifBoy;

    @NonNull
    public final TextView gifGirl;

    @NonNull
    public final RelativeLayout gifLayout;

    @NonNull
    public final ImageView ivBoy;

    @NonNull
    public final ImageView ivGirl;

    @NonNull
    public final RelativeLayout rlBoy;

    /**
     * mGifImg sits between rlBoy and rlGirl in the constructor's parameters, and a subclass must
     * pass the views in exactly this order.
     */
    @NonNull
    public final ImageView mGifImg;

    @NonNull
    public final RelativeLayout rlGirl;

    /**
     * tvSkip is exposed like the other views, and the screen decides what skipping does.
     */
    @NonNull
    public final TextView tvSkip;

    @NonNull
    public final TextView mSexSelectDesc;

    @NonNull
    public final TextView mSexSelectTitleView;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final TextView tvPrefsBoy;

    @NonNull
    public final TextView tvPrefsGirl;

    /**
     * This field is named viewModel, but its accessors are getUserPrefsVM and setUserPrefsVM
     * rather than getViewModel and setViewModel.
     */
    @Nullable
    protected UserPrefsVM viewModel;

    protected AtUserPrefsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            LinearLayout checkLayout,
            TextView gifBoy,
            TextView gifGirl,
            RelativeLayout gifLayout,
            ImageView ivBoy,
            ImageView ivGirl,
            RelativeLayout rlBoy,
            ImageView mGifImg,
            RelativeLayout rlGirl,
            TextView tvSkip,
            TextView mSexSelectDesc,
            TextView mSexSelectTitleView,
            TitleView titleView,
            TextView tvPrefsBoy,
            TextView tvPrefsGirl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkLayout = checkLayout;
        this.gifBoy = gifBoy;
        this.gifGirl = gifGirl;
        this.gifLayout = gifLayout;
        this.ivBoy = ivBoy;
        this.ivGirl = ivGirl;
        this.rlBoy = rlBoy;
        this.mGifImg = mGifImg;
        this.rlGirl = rlGirl;
        this.tvSkip = tvSkip;
        this.mSexSelectDesc = mSexSelectDesc;
        this.mSexSelectTitleView = mSexSelectTitleView;
        this.titleView = titleView;
        this.tvPrefsBoy = tvPrefsBoy;
        this.tvPrefsGirl = tvPrefsGirl;
    }

    /**
     * The setter's name differs from the setViewModel of the other bindings, so code that treats
     * bindings alike must call this one by its own name.
     */
    public abstract void setUserPrefsVM(@Nullable UserPrefsVM userPrefsVM);

    /**
     * Returns whatever the subclass last stored, and null before any call to setUserPrefsVM.
     */
    @Nullable
    public UserPrefsVM getUserPrefsVM() {
        return viewModel;
    }
}
