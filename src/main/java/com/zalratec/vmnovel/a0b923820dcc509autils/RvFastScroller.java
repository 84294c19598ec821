/*
 * Draws a drag thumb over a RecyclerView and turns drags on it into jumps to an adapter position.
 * The same object is added as the list's item decoration and as its touch listener. onDrawOver
 * places the thumb rect, and onInterceptTouchEvent reads that rect, so a touch only hits the thumb
 * where it was last drawn. The dragging flag carries one gesture from its down event to its up or
 * cancel.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.blankj.utilcode.util.SizeUtils;

/**
 * A thumb at the right edge of a long vertical list: it shows where the list stands and,
 * dragged, scrolls the list to the matching position (the chapter catalog).
 */
public class RvFastScroller extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {

    private final RecyclerView recyclerView;
    private final float thumbWidth = SizeUtils.dp2px(6f);
    private final float thumbHeight = SizeUtils.dp2px(48f);
    private final float touchWidth = SizeUtils.dp2px(24f);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF thumb = new RectF();
    private boolean dragging;

    private RvFastScroller(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        paint.setColor(Color.parseColor("#80000000"));
    }

    /** Puts the thumb on the list (nothing for a null list). */
    public static void initFastScroller(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        RvFastScroller scroller = new RvFastScroller(recyclerView);
        recyclerView.addItemDecoration(scroller);
        recyclerView.addOnItemTouchListener(scroller);
    }

    private boolean canScroll() {
        // The thumb is drawn, and catches touches, only when the content is more than twice the
        // list's height.
        return recyclerView.computeVerticalScrollRange() > recyclerView.getHeight() * 2;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!canScroll()) return;
        int range = parent.computeVerticalScrollRange() - parent.computeVerticalScrollExtent();
        // The scroll offset over its maximum gives 0 at the top and 1 at the end. That fraction of
        // the free height places the thumb, so it stays inside the bottom edge. A zero range keeps
        // it at the top.
        float fraction = range > 0 ? (float) parent.computeVerticalScrollOffset() / range : 0f;
        float top = fraction * (parent.getHeight() - thumbHeight);
        thumb.set(parent.getWidth() - thumbWidth, top, parent.getWidth(), top + thumbHeight);
        c.drawRoundRect(thumb, thumbWidth / 2, thumbWidth / 2, paint);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // A down event must fall within touchWidth of the right edge and between the top and
        // bottom of the thumb as last drawn.
        if (e.getAction() == MotionEvent.ACTION_DOWN && canScroll() && e.getX() >= rv.getWidth() - touchWidth
                && e.getY() >= thumb.top && e.getY() <= thumb.bottom) {
            dragging = true;
            if (rv.getParent() != null) rv.getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        // While dragging, every later event of the gesture is claimed, so it reaches onTouchEvent
        // instead of scrolling the list.
        return dragging;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (!dragging) return;
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                scrollTo(rv, e.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void scrollTo(RecyclerView rv, float y) {
        if (rv.getAdapter() == null) return;
        int count = rv.getAdapter().getItemCount();
        if (count == 0) return;
        // The finger's height over the list's height, clamped to 0..1, picks the item. With 200
        // items, a touch at 300 of 600 px gives 0.5 and position 100. At the very bottom the
        // fraction 1 gives 200, which the min brings back to 199.
        float fraction = Math.max(0f, Math.min(1f, y / rv.getHeight()));
        int position = Math.min(count - 1, (int) (fraction * count));
        RecyclerView.LayoutManager manager = rv.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            rv.scrollToPosition(position);
        }
        rv.invalidate();
    }
}
