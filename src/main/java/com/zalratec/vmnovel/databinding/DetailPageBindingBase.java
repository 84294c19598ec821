/*
 * Binds the book detail page. It holds a title bar with back, home and share icons, a
 * SmartRefreshLayout around the RecyclerView of detail items, a bottom bar with joinBookText and
 * readText, a network error view and a reading-background area. Seventeen views are fixed when the
 * binding is built. Two values change at run time, the BindingRecyclerViewAdapter in itemBinding
 * and the DetailViewModel in viewModel, and each goes through an abstract setter that a subclass
 * implements.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.detail.DetailViewModel;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/** Binding of layout/detail_page.xml. */
public abstract class DetailPageBindingBase extends LifecycleViewDataBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout flReadbg;

    /**
     * header is a WaterDropHeader view from the SmartRefresh header library, and it is held
     * separately from refreshLayout.
     */
    @NonNull
    public final WaterDropHeader header;

    @NonNull
    public final LinearLayout bottomFunLayout;

    @NonNull
    public final LinearLayout llBottomFun1;

    @NonNull
    public final LinearLayout llLayout;

    /**
     * netErrorView is a RelativeLayout container, and this class does not manage its visibility.
     */
    @NonNull
    public final RelativeLayout netErrorView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView homeIcon;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final TextView joinBookText;

    @NonNull
    public final TextView readText;

    @NonNull
    public final TextView titleText;

    /**
     * tvReadbg is an ImageView despite its tv prefix, and it sits beside the FrameLayout flReadbg.
     */
    @NonNull
    public final ImageView tvReadbg;

    /**
     * As in CatalogBindingBase, itemBinding holds an adapter, so its name does not match its type.
     */
    @Nullable
    protected BindingRecyclerViewAdapter itemBinding;

    @Nullable
    protected DetailViewModel viewModel;

    /**
     * The views are bound by position, with four ImageViews, three LinearLayouts and three
     * TextViews among them, so a swapped pair compiles and binds the wrong view.
     */
    protected DetailPageBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            View divider,
            FrameLayout flReadbg,
            WaterDropHeader header,
            LinearLayout bottomFunLayout,
            LinearLayout llBottomFun1,
            LinearLayout llLayout,
            RelativeLayout netErrorView,
            SmartRefreshLayout refreshLayout,
            RelativeLayout rlTitle,
            RecyclerView recyclerView,
            ImageView backIcon,
            ImageView homeIcon,
            ImageView shareIcon,
            TextView joinBookText,
            TextView readText,
            TextView titleText,
            ImageView tvReadbg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.flReadbg = flReadbg;
        this.header = header;
        this.bottomFunLayout = bottomFunLayout;
        this.llBottomFun1 = llBottomFun1;
        this.llLayout = llLayout;
        this.netErrorView = netErrorView;
        this.refreshLayout = refreshLayout;
        this.rlTitle = rlTitle;
        this.recyclerView = recyclerView;
        this.backIcon = backIcon;
        this.homeIcon = homeIcon;
        this.shareIcon = shareIcon;
        this.joinBookText = joinBookText;
        this.readText = readText;
        this.titleText = titleText;
        this.tvReadbg = tvReadbg;
    }

    /**
     * A subclass must keep the value in itemBinding for getItemBinding to return it.
     */
    public abstract void setItemBinding(@Nullable BindingRecyclerViewAdapter itemBinding);

    @Nullable
    public BindingRecyclerViewAdapter getItemBinding() {
        return itemBinding;
    }

    /**
     * viewModel must likewise be written here, because getViewModel only returns the stored value
     * and never computes one.
     */
    public abstract void setViewModel(@Nullable DetailViewModel viewModel);

    @Nullable
    public DetailViewModel getViewModel() {
        return viewModel;
    }
}
