package com.zalratec.vmnovel.a0b923820dcc509autils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

/**
 * A thumb on the right edge of a long list (e.g. a book's catalogue) that can be dragged to jump
 * through the list. It is drawn only when the list is longer than its view.
 */
public class RvFastScroller extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {
    private final RecyclerView rv;
    private final float thumbWidth;
    private final float thumbHeight;
    private final float touchWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF thumb = new RectF();
    private boolean dragging;

    public static void initFastScroller(RecyclerView rv) {
        if (rv == null) return;
        RvFastScroller scroller = new RvFastScroller(rv);
        rv.addItemDecoration(scroller);
        rv.addOnItemTouchListener(scroller);
    }

    private RvFastScroller(RecyclerView rv) {
        this.rv = rv;
        float density = rv.getResources().getDisplayMetrics().density;
        thumbWidth = 6 * density;
        thumbHeight = 48 * density;
        touchWidth = 24 * density;
    }

    private boolean canScroll() {
        return rv.computeVerticalScrollRange() > rv.computeVerticalScrollExtent();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!canScroll()) return;
        float scrollable = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
        float top = rv.computeVerticalScrollOffset() / scrollable * (rv.getHeight() - thumbHeight);
        thumb.set(rv.getWidth() - thumbWidth, top, rv.getWidth(), top + thumbHeight);
        paint.setColor(dragging ? Color.parseColor("#F05223") : Color.parseColor("#99999999"));
        c.drawRoundRect(thumb, thumbWidth / 2, thumbWidth / 2, paint);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && e.getX() >= rv.getWidth() - touchWidth && canScroll()) {
            dragging = true;
            rv.invalidate();
        }
        return dragging;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float fraction = Math.max(0f, Math.min(1f, (e.getY() - thumbHeight / 2) / (rv.getHeight() - thumbHeight)));
                int scrollable = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                rv.scrollBy(0, (int) (fraction * scrollable) - rv.computeVerticalScrollOffset());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                rv.invalidate();
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
