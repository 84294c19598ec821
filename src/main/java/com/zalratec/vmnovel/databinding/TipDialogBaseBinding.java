/*
 * Exposes a root RelativeLayout and three TextViews, tvTips, tvbg and tvbutton, with no variables
 * to bind. Its shape mirrors NoNetBinding, whose fourth view is retryView instead of tvbutton. The
 * constructor builds LifecycleViewDataBinding first, then sets each final field once.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Binding of layout/vw_no_book.xml. */
public abstract class TipDialogBaseBinding extends LifecycleViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvbg;

    @NonNull
    public final TextView tvbutton;

    protected TipDialogBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout rootLayout,
            TextView tvTips,
            TextView tvbg,
            TextView tvbutton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.tvTips = tvTips;
        this.tvbg = tvbg;
        this.tvbutton = tvbutton;
    }
}
