/*
 * Holds the five views of the page (water-drop header, list, refresh layout, title image and root
 * layout) for callers to reach directly. It declares no variable, so nothing here binds data to
 * them.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Binding of layout/fg_xinshu_7.xml. */
public abstract class FgXinshu7Binding extends LifecycleViewDataBinding {

    @NonNull
    public final WaterDropHeader header;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ImageView titleView;

    @NonNull
    public final LinearLayout rootLayout;

    protected FgXinshu7Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            WaterDropHeader header,
            RecyclerView mRecyclerView,
            SmartRefreshLayout refreshLayout,
            ImageView titleView,
            LinearLayout rootLayout) {
        // The three leading arguments go to the base class; the views are stored in the order
        // header, list, refresh layout, title image, root.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.mRecyclerView = mRecyclerView;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
        this.rootLayout = rootLayout;
    }
}
