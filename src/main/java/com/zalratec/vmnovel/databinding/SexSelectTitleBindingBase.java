/*
 * Binds the title-only sex-select layout as three final views, with no variables to bind. They are
 * a TitleView, the mSexSelectTitleView text and checkLayout. It is SexSelectBindingBase without
 * mSexSelectDesc, so code serving both layouts can rely only on the three shared fields. The
 * constructor passes the base arguments to LifecycleViewDataBinding before storing the views.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView;

/** Binding of layout/sex_select_title.xml. */
public abstract class SexSelectTitleBindingBase extends LifecycleViewDataBinding {

    @NonNull
    public final LinearLayout checkLayout;

    @NonNull
    public final TextView mSexSelectTitleView;

    @NonNull
    public final TitleView titleView;

    protected SexSelectTitleBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            LinearLayout checkLayout,
            TextView mSexSelectTitleView,
            TitleView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkLayout = checkLayout;
        this.mSexSelectTitleView = mSexSelectTitleView;
        this.titleView = titleView;
    }
}
