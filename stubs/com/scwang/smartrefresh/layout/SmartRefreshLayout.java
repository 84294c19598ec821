// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a
// pull-to-refresh / pull-up-to-load-more layout. Children from XML: a RefreshHeader (else a
// WaterDropHeader is made), the content, and an optional footer (else a text footer is made).
// Pulling the content down past the header height calls onRefresh, pulling it up past the footer
// (or scrolling a RecyclerView to its end) calls onLoadMore; finish* closes them again.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int NONE = 0, REFRESHING = 1, LOADING = 2;
    private static final float DRAG_RATE = 0.5f;

    private View header;
    private View content;
    private View footer;
    private View scrollable;
    private int spinner; // > 0: header pulled out; < 0: footer pulled out
    private int state = NONE;
    private boolean dragging;
    private float downY, downX, lastY;
    private final int touchSlop;
    private ValueAnimator animator;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private boolean noMoreData = false;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) header = child;
            else if (content == null) content = child;
            else if (footer == null) footer = child;
        }
        if (header == null) {
            header = new WaterDropHeader(getContext());
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (footer == null) {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setTextColor(0xff999999);
            text.setTextSize(14);
            text.setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
            footer = text;
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            updateFooterText();
        }
        if (content != null) {
            scrollable = findScrollable(content);
            if (scrollable instanceof RecyclerView) {
                ((RecyclerView) scrollable).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // auto load more when the list is scrolled to its end
                        if (dy > 0 && !recyclerView.canScrollVertically(1) && canLoadMore()) {
                            startLoadMore();
                        }
                    }
                });
            }
        }
    }

    private static View findScrollable(View root) {
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView
                    || v instanceof android.support.v4.view.NestedScrollingChild
                    || v instanceof android.webkit.WebView) {
                return v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                for (int i = 0; i < group.getChildCount(); i++) queue.add(group.getChildAt(i));
            }
        }
        return root;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (child == content) {
                child.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
            } else {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        positionChildren();
    }

    private void positionChildren() {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (content != null && content.getVisibility() != GONE) {
            content.layout(left, top + spinner, left + content.getMeasuredWidth(), top + spinner + content.getMeasuredHeight());
        }
        if (header != null) {
            header.layout(left, top + spinner - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top + spinner);
        }
        if (footer != null) {
            int bottom = getMeasuredHeight() - getPaddingBottom() + spinner;
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        }
    }

    private void moveSpinner(int value) {
        spinner = value;
        positionChildren();
        if (header instanceof RefreshHeader && spinner >= 0 && header.getMeasuredHeight() > 0) {
            ((RefreshHeader) header).onMoving((float) spinner / header.getMeasuredHeight());
        }
        invalidate();
    }

    private void animateSpinner(int target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(spinner, target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue()));
        animator.start();
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && state == NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                float dx = ev.getX() - downX;
                if (state != NONE || Math.abs(dy) < touchSlop || Math.abs(dy) < Math.abs(dx)) break;
                View target = scrollable != null ? scrollable : content;
                if (dy > 0 && enableRefresh && target != null && !target.canScrollVertically(-1)) {
                    dragging = true;
                } else if (dy < 0 && canLoadMore() && target != null && !target.canScrollVertically(1)) {
                    dragging = true;
                }
                lastY = ev.getY();
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return state == NONE;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    onInterceptTouchEvent(ev);
                    if (!dragging) return true;
                }
                int value = spinner + (int) ((ev.getY() - lastY) * DRAG_RATE);
                lastY = ev.getY();
                int maxDown = enableRefresh ? header.getMeasuredHeight() * 3 : 0;
                int maxUp = canLoadMore() ? footer.getMeasuredHeight() * 3 : 0;
                // The library damps the pull so that it slows as it nears its limit. Here the
                // content follows the finger at a fixed half rate and stops hard at three header
                // or footer heights.
                moveSpinner(Math.max(-maxUp, Math.min(maxDown, value)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (spinner > 0 && spinner >= header.getMeasuredHeight() && enableRefresh) {
            state = REFRESHING;
            animateSpinner(header.getMeasuredHeight());
            if (header instanceof RefreshHeader) ((RefreshHeader) header).onRefreshStart();
            if (refreshListener != null) refreshListener.onRefresh(this);
        } else if (spinner < 0 && -spinner >= footer.getMeasuredHeight() && canLoadMore()) {
            startLoadMore();
        } else {
            animateSpinner(0);
        }
    }

    private void startLoadMore() {
        state = LOADING;
        updateFooterText();
        animateSpinner(-footer.getMeasuredHeight());
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    private void updateFooterText() {
        if (footer instanceof TextView) {
            ((TextView) footer).setText(noMoreData ? "没有更多数据了" : state == LOADING ? "正在加载..." : "上拉加载更多");
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The library keeps a refresh shown for a short minimum time when it is finished at once.
        // Here a plain finishRefresh closes it as soon as the posted message runs.
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> {
            if (state == REFRESHING) {
                state = NONE;
                if (header instanceof RefreshHeader) ((RefreshHeader) header).onRefreshFinish();
                animateSpinner(0);
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // As with finishRefresh, the library keeps a fresh load-more shown for a short minimum
        // time. Here it closes as soon as the posted message runs.
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(() -> {
            if (state == LOADING) {
                state = NONE;
                updateFooterText();
                animateSpinner(0);
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        setNoMoreData(true);
        return finishLoadMore();
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        updateFooterText();
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColors(int... primaryColors) {
        if (header instanceof RefreshHeader) ((RefreshHeader) header).setPrimaryColors(primaryColors);
        if (footer != null && primaryColors.length > 0) footer.setBackgroundColor(primaryColors[0]);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        // The library only ever turns load-more on here. This stub also turns it off when the
        // listener is null and load-more was not set by hand.
        loadMoreListener = listener;
        // like the library: a load-more listener turns load-more on unless the app set it itself
        if (!manualLoadMore) enableLoadMore = listener != null;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }
}
