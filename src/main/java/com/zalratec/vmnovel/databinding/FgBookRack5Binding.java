/*
 * Gives code typed access to the views of a layout that has no edit or title widgets; its
 * no-network part is held as a NoNetBinding. Construction forwards the binding component, root
 * view and local field count to LifecycleViewDataBinding, then fixes each reference in a final
 * field. The two bindable variables, itemBinding and viewModel, have abstract setters and concrete
 * getters that return the protected fields unchanged, or null if nothing has stored a value yet.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack.BookRackVM;
import com.zalratec.vmnovel.commonViews.RefreshLoadLayout;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/** Binding of layout/fg_book_rack_5.xml. */
public abstract class FgBookRack5Binding extends LifecycleViewDataBinding {

    @NonNull
    public final LinearLayout flBannerContainer;

    @NonNull
    public final FrameLayout framelayout;

    @NonNull
    public final ImageView ivBanner;

    @NonNull
    public final NoNetBinding noNetBinding;

    @NonNull
    public final RefreshLoadLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView searchWordsText;

    /**
     * An ImageView despite the name searchView; it is not a SearchView widget.
     */
    @NonNull
    public final ImageView searchView;

    /**
     * Read by getItemBinding; stays null until assigned outside this class.
     */
    @Nullable
    protected BindingRecyclerViewAdapter itemBinding;

    @Nullable
    protected BookRackVM viewModel;

    protected FgBookRack5Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            LinearLayout flBannerContainer,
            FrameLayout framelayout,
            ImageView ivBanner,
            NoNetBinding noNetBinding,
            RefreshLoadLayout refreshLayout,
            RecyclerView recyclerView,
            TextView searchWordsText,
            ImageView searchView) {
        // Each final field below is set exactly once here. None has a setter, so the widget
        // references cannot change after construction.
        super(_bindingComponent, _root, _localFieldCount);
        this.flBannerContainer = flBannerContainer;
        this.framelayout = framelayout;
        this.ivBanner = ivBanner;
        this.noNetBinding = noNetBinding;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.searchWordsText = searchWordsText;
        this.searchView = searchView;
    }

    public abstract void setItemBinding(@Nullable BindingRecyclerViewAdapter itemBinding);

    @Nullable
    public BindingRecyclerViewAdapter getItemBinding() {
        return itemBinding;
    }

    public abstract void setViewModel(@Nullable BookRackVM viewModel);

    @Nullable
    public BookRackVM getViewModel() {
        return viewModel;
    }
}
