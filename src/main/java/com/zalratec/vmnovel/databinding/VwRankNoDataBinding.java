/*
 * Exposes the rank no-data layout as a single LinearLayout, noDataLayout, with no variables and no
 * other views. The constructor passes the base arguments to LifecycleViewDataBinding, then stores
 * the view once in its final field.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

/** Binding of layout/vw_rank_no_data.xml. */
public abstract class VwRankNoDataBinding extends LifecycleViewDataBinding {

    @NonNull
    public final LinearLayout noDataLayout;

    protected VwRankNoDataBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            LinearLayout noDataLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noDataLayout = noDataLayout;
    }
}
