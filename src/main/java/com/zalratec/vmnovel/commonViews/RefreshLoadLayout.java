/*
 * Wraps SwipeRefreshLayout so that pull-to-refresh and end-of-list loading both report to one
 * listener. A bit mask decides which of the two are live. Refreshing goes through the platform
 * OnRefreshListener installed in the constructor. Loading comes from a scroll listener attached,
 * after inflation, to the first RecyclerView under this layout.
 */
package com.zalratec.vmnovel.commonViews;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pull-to-refresh around the book rack's list. A pull calls RefreshLoadListener.onRefresh, and
 * the spinner stays until finishRefresh; a list that comes to rest at its end calls onLoad when
 * loading is on. setMode(0) turns both off (the rack does this while editing), setMode(1) turns
 * refreshing back on.
 */
public class RefreshLoadLayout extends SwipeRefreshLayout {
    /**
     * These are bits of one mask: 3 allows both, 2 only loading, 0 neither.
     */
    private static final int MODE_REFRESH = 1;
    private static final int MODE_LOAD = 2;

    public interface RefreshLoadListener {
        void onRefresh();

        void onLoad();
    }

    private RefreshLoadListener listener;
    /**
     * The layout starts with refresh only, so end-of-list loading stays off until setMode sets bit
     * 2.
     */
    private int mode = MODE_REFRESH;

    public RefreshLoadLayout(Context context) {
        this(context, null);
    }

    public RefreshLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The listener may be set after construction; a pull before that only shows the
                // spinner.
                if (listener != null) listener.onRefresh();
            }
        });
    }

    public void setRefreshLoadListener(RefreshLoadListener listener) {
        this.listener = listener;
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    /** Bit 1 allows the pull to refresh, bit 2 the call at the end of the list. */
    public void setMode(int mode) {
        this.mode = mode;
        // Only the refresh bit changes whether the layout is enabled. The load bit is read on
        // every scroll event, so setMode(2) stops pulling but still loads at the end.
        setEnabled((mode & MODE_REFRESH) != 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The list is looked up once, after the children are inflated. A RecyclerView added later,
        // or none at all, never triggers onLoad.
        RecyclerView list = findList(this);
        if (list == null) return;
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // onLoad fires only when scrolling has stopped and the list cannot move further
                // down. One fling that reaches the end therefore calls onLoad once, not once for
                // every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (mode & MODE_LOAD) != 0
                        && !recyclerView.canScrollVertically(1) && listener != null) {
                    listener.onLoad();
                }
            }
        });
    }

    /**
     * Searches depth-first in child order, starting with this view itself. The first RecyclerView
     * found wins, and the result is null if there is none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
