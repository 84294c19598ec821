/*
 * Gives typed, final access to four views of the layout: a RecyclerView, a top LinearLayout, a
 * TextView and an ImageView. It declares no bound variables, so a subclass only supplies the views
 * through the constructor.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Binding of layout/fg_classifyrank_8.xml. */
public abstract class FgClassifyrank8Binding extends LifecycleViewDataBinding {

    @NonNull
    public final RecyclerView recyView;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final TextView tvWordDetail;

    @NonNull
    public final ImageView tvWordSearch;

    /**
     * Each argument is stored once in its final field, so callers must pass them in this order.
     */
    protected FgClassifyrank8Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyView,
            LinearLayout topLayout,
            TextView tvWordDetail,
            ImageView tvWordSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyView = recyView;
        this.topLayout = topLayout;
        this.tvWordDetail = tvWordDetail;
        this.tvWordSearch = tvWordSearch;
    }
}
