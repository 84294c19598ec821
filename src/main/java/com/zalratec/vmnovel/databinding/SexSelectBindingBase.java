/*
 * Binds the sex-select screen as four final views with no variables. They are a TitleView, the
 * mSexSelectTitleView and mSexSelectDesc texts, and the LinearLayout checkLayout. The constructor
 * builds LifecycleViewDataBinding first and then stores each view, so callers set text and clicks
 * on these fields directly. It matches SexSelectTitleBindingBase apart from the extra
 * mSexSelectDesc text.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView;

/** Binding of layout/sex_select.xml. */
public abstract class SexSelectBindingBase extends LifecycleViewDataBinding {

    @NonNull
    public final LinearLayout checkLayout;

    /**
     * The m prefix marks no variable here; these are public final view fields like the others.
     */
    @NonNull
    public final TextView mSexSelectDesc;

    @NonNull
    public final TextView mSexSelectTitleView;

    @NonNull
    public final TitleView titleView;

    protected SexSelectBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            LinearLayout checkLayout,
            TextView mSexSelectDesc,
            TextView mSexSelectTitleView,
            TitleView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkLayout = checkLayout;
        this.mSexSelectDesc = mSexSelectDesc;
        this.mSexSelectTitleView = mSexSelectTitleView;
        this.titleView = titleView;
    }
}
