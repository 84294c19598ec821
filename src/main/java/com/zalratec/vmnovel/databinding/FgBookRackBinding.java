/*
 * Exposes the widgets of the base rack layout. It is the only one here with a CircleView, a
 * MarqueeView, a divider and an llTodayRecommend container alongside the banner, search views,
 * refresh layout and book list. The protected constructor receives the sixteen widget and binding
 * arguments after the three base ones. It passes the base ones to LifecycleViewDataBinding and
 * stores each widget in a final field. The bindable adapter and viewModel have abstract setters,
 * and their getters return the protected fields unchanged, null until stored.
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
import com.zalratec.vmnovel.a0b923820dcc509autils.CircleView;
import com.zalratec.vmnovel.commonViews.RefreshLoadLayout;
import com.zalratec.vmnovel.ui.commonViews.MarqueeView;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/** Binding of layout/fg_book_rack.xml. */
public abstract class FgBookRackBinding extends LifecycleViewDataBinding {

    /**
     * Typed as a plain View, so only View methods apply to it without a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout flBannerContainer;

    @NonNull
    public final FrameLayout framelayout;

    @NonNull
    public final ImageView ivBanner;

    /**
     * A TextView even though the name starts with iv.
     */
    @NonNull
    public final TextView ivEditManager;

    @NonNull
    public final ImageView ivTopBg;

    /**
     * Declared with the project's CircleView type rather than ImageView. Code expecting an
     * ImageView here must go by this declared type.
     */
    @NonNull
    public final CircleView ivOpenDrawer;

    @NonNull
    public final ConstraintLayout clRoot;

    /**
     * Held as a NoNetBinding rather than as a widget; its inner views are reached through it.
     */
    @NonNull
    public final NoNetBinding noNetBinding;

    @NonNull
    public final LinearLayout llTodayRecommend;

    /**
     * The only MarqueeView field among the rack bindings; code shared with other layouts cannot
     * rely on it.
     */
    @NonNull
    public final MarqueeView marqueeView;

    @NonNull
    public final RefreshLoadLayout refreshLayout;

    @NonNull
    public final RecyclerView rvBooks;

    @NonNull
    public final TextView tvReadHistory;

    @NonNull
    public final TextView tvSearchWords;

    @NonNull
    public final ImageView ivSearch;

    /**
     * Returned by getAdapter; nothing in this class assigns it, so it is null until set elsewhere.
     */
    @Nullable
    protected BindingRecyclerViewAdapter adapter;

    @Nullable
    protected BookRackVM viewModel;

    protected FgBookRackBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            View divider,
            LinearLayout flBannerContainer,
            FrameLayout framelayout,
            ImageView ivBanner,
            TextView ivEditManager,
            ImageView ivTopBg,
            CircleView ivOpenDrawer,
            ConstraintLayout clRoot,
            NoNetBinding noNetBinding,
            LinearLayout llTodayRecommend,
            MarqueeView marqueeView,
            RefreshLoadLayout refreshLayout,
            RecyclerView rvBooks,
            TextView tvReadHistory,
            TextView tvSearchWords,
            ImageView ivSearch) {
        // The super call must come first. After it each final field is assigned exactly once, in
        // declaration order, and Java rejects the constructor if one is missed. tvReadHistory and
        // tvSearchWords are adjacent TextViews, so swapping them would compile but would bind the
        // wrong views.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.flBannerContainer = flBannerContainer;
        this.framelayout = framelayout;
        this.ivBanner = ivBanner;
        this.ivEditManager = ivEditManager;
        this.ivTopBg = ivTopBg;
        this.ivOpenDrawer = ivOpenDrawer;
        this.clRoot = clRoot;
        this.noNetBinding = noNetBinding;
        this.llTodayRecommend = llTodayRecommend;
        this.marqueeView = marqueeView;
        this.refreshLayout = refreshLayout;
        this.rvBooks = rvBooks;
        this.tvReadHistory = tvReadHistory;
        this.tvSearchWords = tvSearchWords;
        this.ivSearch = ivSearch;
    }

    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

    @Nullable
    public BindingRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    public abstract void setViewModel(@Nullable BookRackVM viewModel);

    @Nullable
    public BookRackVM getViewModel() {
        return viewModel;
    }
}
