/*
 * Holds the launch layout's five views as final fields, plus one LaunchVM variable whose binding
 * is left to a subclass. The constructor passes the component, root and local field count to
 * LifecycleViewDataBinding, then stores each view. The views never change after that. setVm is
 * abstract, so the subclass decides how a model is stored and applied. getVm only reads mVm.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.launch.LaunchVM;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.launch.SkipView;

/** Binding of layout/at_launch.xml. */
public abstract class LaunchBindingBase extends LifecycleViewDataBinding {

    @NonNull
    public final RelativeLayout adContainer;

    @NonNull
    public final ImageView ivAd;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final TextView tvSkip;

    @NonNull
    public final SkipView skipProgressView;

    /**
     * No code in this class writes this field, so getVm returns null until a subclass's setVm
     * stores a model.
     */
    @Nullable
    protected LaunchVM mVm;

    protected LaunchBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout adContainer,
            ImageView ivAd,
            ConstraintLayout clRoot,
            TextView tvSkip,
            SkipView skipProgressView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.ivAd = ivAd;
        this.clRoot = clRoot;
        this.tvSkip = tvSkip;
        this.skipProgressView = skipProgressView;
    }

    public abstract void setVm(@Nullable LaunchVM vm);

    @Nullable
    public LaunchVM getVm() {
        return mVm;
    }
}
