/*
 * Base of the data binding for the feedback list screen. It exposes the list, its refresh
 * container, the header, the title and an image view, and holds the view model that a subclass
 * sets.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.feedback.FeedbackViewModel;
import com.zalratec.vmnovel.a0b923820dcc509aui.commonViews.TitleView;

/** Binding of layout/at_feedbacklist.xml. */
public abstract class AtFeedbacklistBinding extends LifecycleViewDataBinding {

    @NonNull
    public final ImageView feedbackImg;

    /**
     * header and mRefresh belong to the SmartRefresh library, so refreshing this list goes through
     * SmartRefreshLayout rather than the platform's swipe layout.
     */
    @NonNull
    public final WaterDropHeader header;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final SmartRefreshLayout mRefresh;

    @NonNull
    public final TitleView titleView;

    /**
     * This stays null until the subclass's setViewModel runs.
     */
    @Nullable
    protected FeedbackViewModel mViewModel;

    protected AtFeedbacklistBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView feedbackImg,
            WaterDropHeader header,
            RelativeLayout rootLayout,
            RecyclerView mRecyclerView,
            SmartRefreshLayout mRefresh,
            TitleView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedbackImg = feedbackImg;
        this.header = header;
        this.rootLayout = rootLayout;
        this.mRecyclerView = mRecyclerView;
        this.mRefresh = mRefresh;
        this.titleView = titleView;
    }

    /**
     * A subclass implements this; the base only offers the getter for the stored model.
     */
    public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);

    @Nullable
    public FeedbackViewModel getViewModel() {
        return mViewModel;
    }
}
