/*
 * Binds the chapter catalog: a RecyclerView, a sort icon and sort label, and a chapter-info text,
 * all fixed when the binding is built. Two values can change, a BindingRecyclerViewAdapter kept in
 * itemBinding and a DetailViewModel kept in viewModel. Each is written by an abstract setter that
 * a subclass implements.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailViewModel;
import com.zhy.android.percent.support.PercentLinearLayout;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/** Binding of layout/catalog.xml. */
public abstract class CatalogBindingBase extends LifecycleViewDataBinding {

    @NonNull
    public final ImageView sortIcon;

    @NonNull
    public final LinearLayout llLayout;

    /**
     * rootLayout is a PercentLinearLayout from the percent layout library, not a plain
     * LinearLayout.
     */
    @NonNull
    public final PercentLinearLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView chapterInfoText;

    @NonNull
    public final TextView sortText;

    /**
     * Despite its name, itemBinding holds an adapter object, not an item binding, and
     * setItemBinding and getItemBinding pass that adapter.
     */
    @Nullable
    protected BindingRecyclerViewAdapter itemBinding;

    @Nullable
    protected DetailViewModel viewModel;

    protected CatalogBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView sortIcon,
            LinearLayout llLayout,
            PercentLinearLayout rootLayout,
            RecyclerView recyclerView,
            TextView chapterInfoText,
            TextView sortText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sortIcon = sortIcon;
        this.llLayout = llLayout;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.chapterInfoText = chapterInfoText;
        this.sortText = sortText;
    }

    public abstract void setItemBinding(@Nullable BindingRecyclerViewAdapter itemBinding);

    @Nullable
    public BindingRecyclerViewAdapter getItemBinding() {
        return itemBinding;
    }

    /**
     * This is the whole DetailViewModel; chapter rows use its nested ChapterItemViewModel through
     * ChapterItemBindingBase.
     */
    public abstract void setViewModel(@Nullable DetailViewModel viewModel);

    @Nullable
    public DetailViewModel getViewModel() {
        return viewModel;
    }
}
