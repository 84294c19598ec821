/*
 * Holds typed references to every widget of one inflated layout, plus two bindable variables: a
 * BindingRecyclerViewAdapter and a BookRackVM. A concrete subclass passes the widgets to the
 * protected constructor. The constructor hands the binding component, root view and local field
 * count to LifecycleViewDataBinding, then stores each widget in a final field. The variables
 * follow a split contract. setAdapter and setVm are abstract, while getAdapter and getVm read the
 * protected fields directly, so a getter reports only what an implementation has stored.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.bookrack.BookRackVM;
import com.zalratec.vmnovel.commonViews.RefreshLoadLayout;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/** Binding of layout/fg_book_rack_2.xml. */
public abstract class FgBookRack2Binding extends LifecycleViewDataBinding {

    @NonNull
    public final LinearLayout flBannerContainer;

    @NonNull
    public final FrameLayout framelayout;

    @NonNull
    public final ImageView ivBanner;

    @NonNull
    public final ImageView ivEditManager;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Typed as NoNetBinding rather than as a widget class, so the views inside it are reached
     * through that object, not through this class.
     */
    @NonNull
    public final NoNetBinding includeNoNet;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final RefreshLoadLayout refreshLayout;

    @NonNull
    public final RecyclerView rvBooks;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivSearch;

    /**
     * Returned as is by getAdapter. Nothing in this class assigns it, so it stays null until code
     * outside this class stores a value.
     */
    @Nullable
    protected BindingRecyclerViewAdapter adapter;

    @Nullable
    protected BookRackVM vm;

    protected FgBookRack2Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            LinearLayout flBannerContainer,
            FrameLayout framelayout,
            ImageView ivBanner,
            ImageView ivEditManager,
            ConstraintLayout rootLayout,
            NoNetBinding includeNoNet,
            LinearLayout llTop,
            RefreshLoadLayout refreshLayout,
            RecyclerView rvBooks,
            TextView tvTitle,
            ImageView ivSearch) {
        // Java requires the super call first. After it, each final field must be assigned exactly
        // once, and Java rejects a constructor that leaves one unassigned. The @NonNull arguments
        // are not checked here.
        super(_bindingComponent, _root, _localFieldCount);
        this.flBannerContainer = flBannerContainer;
        this.framelayout = framelayout;
        this.ivBanner = ivBanner;
        this.ivEditManager = ivEditManager;
        this.rootLayout = rootLayout;
        this.includeNoNet = includeNoNet;
        this.llTop = llTop;
        this.refreshLayout = refreshLayout;
        this.rvBooks = rvBooks;
        this.tvTitle = tvTitle;
        this.ivSearch = ivSearch;
    }

    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

    @Nullable
    public BindingRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    public abstract void setVm(@Nullable BookRackVM vm);

    @Nullable
    public BookRackVM getVm() {
        return vm;
    }
}
