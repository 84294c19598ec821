/*
 * Exposes the no-data layout as its RelativeLayout root rlNoData and the tvReload text, with no
 * variables to bind. The constructor passes the component, root and local field count to
 * LifecycleViewDataBinding, then stores both views. VwNoDataReloadBindingImpl supplies these views
 * from its mapped array.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Binding of layout/vw_no_data_reload.xml. */
public abstract class VwNoDataReloadBinding extends LifecycleViewDataBinding {

    @NonNull
    public final RelativeLayout rlNoData;

    @NonNull
    public final TextView tvReload;

    protected VwNoDataReloadBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout rlNoData,
            TextView tvReload) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlNoData = rlNoData;
        this.tvReload = tvReload;
    }
}
