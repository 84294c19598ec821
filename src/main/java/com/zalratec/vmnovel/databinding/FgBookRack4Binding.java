/*
 * Exposes the widgets of another layout as final public fields and carries two bindable variables,
 * an adapter and a BookRackVM. The protected constructor forwards its first three arguments to
 * LifecycleViewDataBinding. It then copies each widget argument into the field of the same name,
 * which is the only place these fields are set. The adapter accessors are named setItemBinding and
 * getItemBinding, yet the getter reads the mAdapter field. setViewModel and getViewModel pair with
 * mViewModel. Both setters are abstract, so what they store is decided where they are implemented.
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

/** Binding of layout/fg_book_rack_4.xml. */
public abstract class FgBookRack4Binding extends LifecycleViewDataBinding {

    @NonNull
    public final LinearLayout flBannerContainer;

    @NonNull
    public final FrameLayout framelayout;

    @NonNull
    public final ImageView ivBanner;

    /**
     * Declared as a TextView, not an ImageView, despite the iv prefix, so image-specific calls
     * cannot be made on it without a cast.
     */
    @NonNull
    public final TextView ivEditManager;

    @NonNull
    public final ImageView ivTopBg;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NoNetBinding includeNoNet;

    @NonNull
    public final RefreshLoadLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvReadHistory;

    @NonNull
    public final ImageView searchImage;

    /**
     * Backing field for getItemBinding. No code in this class writes it, so it is null until
     * assigned elsewhere.
     */
    @Nullable
    protected BindingRecyclerViewAdapter mAdapter;

    @Nullable
    protected BookRackVM mViewModel;

    protected FgBookRack4Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            LinearLayout flBannerContainer,
            FrameLayout framelayout,
            ImageView ivBanner,
            TextView ivEditManager,
            ImageView ivTopBg,
            ConstraintLayout rootLayout,
            NoNetBinding includeNoNet,
            RefreshLoadLayout refreshLayout,
            RecyclerView recyclerView,
            TextView tvReadHistory,
            ImageView searchImage) {
        // Arguments arrive in the order the fields are declared. Swapping two widgets of the same
        // type, such as two TextViews, would still compile but would bind the wrong views.
        super(_bindingComponent, _root, _localFieldCount);
        this.flBannerContainer = flBannerContainer;
        this.framelayout = framelayout;
        this.ivBanner = ivBanner;
        this.ivEditManager = ivEditManager;
        this.ivTopBg = ivTopBg;
        this.rootLayout = rootLayout;
        this.includeNoNet = includeNoNet;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.tvReadHistory = tvReadHistory;
        this.searchImage = searchImage;
    }

    public abstract void setItemBinding(@Nullable BindingRecyclerViewAdapter itemBinding);

    @Nullable
    public BindingRecyclerViewAdapter getItemBinding() {
        return mAdapter;
    }

    public abstract void setViewModel(@Nullable BookRackVM viewModel);

    @Nullable
    public BookRackVM getViewModel() {
        return mViewModel;
    }
}
