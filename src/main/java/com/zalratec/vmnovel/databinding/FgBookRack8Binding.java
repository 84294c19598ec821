/*
 * Exposes the widgets of a layout with a banner, four numbered covers with matching tabBookname
 * and tabWanjie texts, a search row, a title and a refresh layout around the book list. The
 * protected constructor receives every widget in declaration order. It sends the binding
 * component, root view and local field count to LifecycleViewDataBinding, then fills each final
 * field exactly once. The adapter goes through the abstract setItemAdapter and is read back by
 * getItemAdapter from mAdapter. The BookRackVM uses setViewModel and getViewModel over mViewModel,
 * and either getter returns null until something stores a value.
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

/** Binding of layout/fg_book_rack_8.xml. */
public abstract class FgBookRack8Binding extends LifecycleViewDataBinding {

    @NonNull
    public final LinearLayout flBannerContainer;

    /**
     * flContent and framelayout are both FrameLayouts and are passed next to each other to the
     * constructor, so swapping them would compile and silently exchange the two references.
     */
    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final FrameLayout framelayout;

    /**
     * imgBook1 to imgBook4 are separate fields, not an array. Any index-based access must be
     * mapped to these names by hand, and the same holds for the numbered tabBookname and tabWanjie
     * fields.
     */
    @NonNull
    public final ImageView imgBook1;

    @NonNull
    public final ImageView imgBook2;

    @NonNull
    public final ImageView imgBook3;

    @NonNull
    public final ImageView imgBook4;

    @NonNull
    public final ImageView ivBanner;

    /**
     * Declared as a TextView even though the name starts with iv.
     */
    @NonNull
    public final TextView ivEditManager;

    /**
     * The root ConstraintLayout is called clRoot in this binding, not rootLayout.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    /**
     * A NoNetBinding, not a widget; its own views are reached through it.
     */
    @NonNull
    public final NoNetBinding layoutNoData;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final RefreshLoadLayout refreshLayout;

    @NonNull
    public final RecyclerView rvBookrack;

    @NonNull
    public final TextView tabBookname1;

    @NonNull
    public final TextView tabBookname2;

    @NonNull
    public final TextView tabBookname3;

    @NonNull
    public final TextView tabBookname4;

    @NonNull
    public final TextView tabWanjie1;

    @NonNull
    public final TextView tabWanjie2;

    @NonNull
    public final TextView tabWanjie3;

    @NonNull
    public final TextView tabWanjie4;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout tuijian;

    @NonNull
    public final TextView tvSearchWord;

    @NonNull
    public final ImageView ivSearch;

    /**
     * Plain View type, so only View methods apply without a cast.
     */
    @NonNull
    public final View vBgColor;

    /**
     * Backing field for getItemAdapter; this class never writes it, so it is null until assigned
     * elsewhere.
     */
    @Nullable
    protected BindingRecyclerViewAdapter mAdapter;

    @Nullable
    protected BookRackVM mViewModel;

    protected FgBookRack8Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            LinearLayout flBannerContainer,
            FrameLayout flContent,
            FrameLayout framelayout,
            ImageView imgBook1,
            ImageView imgBook2,
            ImageView imgBook3,
            ImageView imgBook4,
            ImageView ivBanner,
            TextView ivEditManager,
            ConstraintLayout clRoot,
            NoNetBinding layoutNoData,
            LinearLayout llSearch,
            RefreshLoadLayout refreshLayout,
            RecyclerView rvBookrack,
            TextView tabBookname1,
            TextView tabBookname2,
            TextView tabBookname3,
            TextView tabBookname4,
            TextView tabWanjie1,
            TextView tabWanjie2,
            TextView tabWanjie3,
            TextView tabWanjie4,
            TextView title,
            LinearLayout tuijian,
            TextView tvSearchWord,
            ImageView ivSearch,
            View vBgColor) {
        // Java requires this super call before the field assignments. Every final field below must
        // then be assigned exactly once or the constructor is rejected, and the @NonNull arguments
        // are stored without any null check.
        super(_bindingComponent, _root, _localFieldCount);
        this.flBannerContainer = flBannerContainer;
        this.flContent = flContent;
        this.framelayout = framelayout;
        this.imgBook1 = imgBook1;
        this.imgBook2 = imgBook2;
        this.imgBook3 = imgBook3;
        this.imgBook4 = imgBook4;
        this.ivBanner = ivBanner;
        this.ivEditManager = ivEditManager;
        this.clRoot = clRoot;
        this.layoutNoData = layoutNoData;
        this.llSearch = llSearch;
        this.refreshLayout = refreshLayout;
        this.rvBookrack = rvBookrack;
        this.tabBookname1 = tabBookname1;
        this.tabBookname2 = tabBookname2;
        this.tabBookname3 = tabBookname3;
        this.tabBookname4 = tabBookname4;
        this.tabWanjie1 = tabWanjie1;
        this.tabWanjie2 = tabWanjie2;
        this.tabWanjie3 = tabWanjie3;
        this.tabWanjie4 = tabWanjie4;
        this.title = title;
        this.tuijian = tuijian;
        this.tvSearchWord = tvSearchWord;
        this.ivSearch = ivSearch;
        this.vBgColor = vBgColor;
    }

    public abstract void setItemAdapter(@Nullable BindingRecyclerViewAdapter itemAdapter);

    @Nullable
    public BindingRecyclerViewAdapter getItemAdapter() {
        return mAdapter;
    }

    public abstract void setViewModel(@Nullable BookRackVM viewModel);

    @Nullable
    public BookRackVM getViewModel() {
        return mViewModel;
    }
}
