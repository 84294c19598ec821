/*
 * Exposes the four views of the no-network layout as final fields, with no variables to bind.
 * Rank6ChildViewBinding and RankBindingBase hold it as an included binding, so its views are
 * reached through them.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Binding of layout/vw_no_net.xml. */
public abstract class NoNetBinding extends LifecycleViewDataBinding {

    @NonNull
    public final RelativeLayout netErrorLayout;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvbg;

    @NonNull
    public final TextView retryView;

    protected NoNetBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout netErrorLayout,
            TextView tvTips,
            TextView tvbg,
            TextView retryView) {
        // The superclass must be built first. The view fields are final and are set only here.
        super(_bindingComponent, _root, _localFieldCount);
        this.netErrorLayout = netErrorLayout;
        this.tvTips = tvTips;
        this.tvbg = tvbg;
        this.retryView = retryView;
    }
}
