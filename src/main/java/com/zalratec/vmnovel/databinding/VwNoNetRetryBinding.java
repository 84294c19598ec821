/*
 * Exposes the no-network retry layout as its LinearLayout root noNetLayout and the retryText view,
 * with no variables. Unlike NoNetBinding, it holds only these two views. The constructor builds
 * LifecycleViewDataBinding first, then stores both final fields, which VwNoNetRetryBindingImpl
 * fills from its mapped array.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Binding of layout/vw_no_net_retry.xml. */
public abstract class VwNoNetRetryBinding extends LifecycleViewDataBinding {

    @NonNull
    public final LinearLayout noNetLayout;

    @NonNull
    public final TextView retryText;

    protected VwNoNetRetryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            LinearLayout noNetLayout,
            TextView retryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noNetLayout = noNetLayout;
        this.retryText = retryText;
    }
}
