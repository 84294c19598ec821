/*
 * Shows the reader's text as one vertical strip, where a single float offset decides how far the
 * current page has moved up. Touch drags, the auto-scroll loop and onDraw all share that offset.
 * Every movement goes through scrollBy, which changes pages whenever the offset leaves the range
 * from 0 up to the view height. The auto loop posts itself again on mainHandler every 16 ms while
 * autoStatus is true. setAutoStatus(false) and release are the only ways to stop it.
 */
package com.zalratec.vmnovel.ui.activity.read.view.readview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The reader's page for flip style 3: pages follow each other top to bottom and move with the
 * finger. In auto mode the text scrolls up by itself; a tap then goes to the listener's
 * onAutoStatusClick.
 */
public class FlowReadView extends BaseReadView {

    /** How far the page shown is scrolled up, from 0 to the view's height. */
    private float offset = 0;
    /**
     * Finger y at the previous event; the gap to the new y gives each drag step.
     */
    private float lastY;
    private float downX;
    private float downY;
    /**
     * Set once the finger has moved more than 10 px vertically from where it went down; a gesture
     * that never sets it counts as a tap.
     */
    private boolean moved;

    private boolean autoStatus = false;
    /** Pixels scrolled per frame in auto mode. */
    private float autoSpeed = 2f;
    /**
     * A 16 ms repeat is about 60 runs a second, so speed 2 scrolls roughly 120 px per second.
     * Clearing autoStatus ends the loop at its next run.
     */
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (!autoStatus) return;
            scrollBy(autoSpeed);
            mainHandler.postDelayed(this, 16);
        }
    };

    public FlowReadView(Context context) {
        super(context);
    }

    public FlowReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAutoStatus() {
        return autoStatus;
    }

    /** Starts or stops the scrolling by itself. */
    public void setAutoStatus(boolean auto) {
        autoStatus = auto;
        // Removing any pending run before posting keeps a single loop alive, so calling
        // setAutoStatus(true) twice does not double the speed.
        mainHandler.removeCallbacks(autoScroll);
        if (auto) mainHandler.post(autoScroll);
    }

    /** Auto mode's speed, 1 (slow) to 10. */
    public void setAutoSpeed(int speed) {
        // The value is clamped, so 0 becomes 1, 15 becomes 10 and 5 stays 5; it is then used as
        // pixels per frame.
        autoSpeed = Math.max(1, Math.min(speed, 10));
    }

    /** Moves the text by dy (up when positive), crossing into the next or previous page. */
    private void scrollBy(float dy) {
        // Movement that arrives while loading is dropped, not queued, so the offset stays where it
        // was.
        if (loading) return;
        offset += dy;
        int height = getHeight();
        // With height 1000, offset 990 and dy 20, the offset reaches 1010; if nextPage succeeds it
        // becomes 10. If it fails, the offset is held just under the height and auto mode turns
        // off.
        if (offset >= height) {
            if (nextPage()) {
                offset -= height;
            } else {
                offset = height - 1;
                setAutoStatus(false);
            }
        } else if (offset < 0) {
            // Going above the top moves to the previous page: with height 1000, an offset of -30
            // becomes 970 there. On the first page it is held at 0.
            if (prePage()) {
                offset += height;
            } else {
                offset = 0;
            }
        }
        invalidate();
    }

    @Override
    protected void loadChapter(int chapter, int start, boolean quiet) {
        // The offset resets only when a visible load switches to another chapter; quiet loads and
        // reloads of the same chapter keep the scroll position.
        if (!quiet && chapter != currentChapter) offset = 0;
        super.loadChapter(chapter, start, quiet);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        // The current page is drawn raised by the offset and the next page directly below it. With
        // offset 300 and height 1000 they sit at -300 and 700, and the clip trims both to the
        // view.
        drawPage(canvas, currentPage, -offset);
        if (offset > 0 && currentPage + 1 < getScreenCount()) {
            drawPage(canvas, currentPage + 1, getHeight() - offset);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                downX = event.getX();
                downY = event.getY();
                moved = false;
                if (listener != null) listener.onTouchDown();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The 10 px threshold is measured from the down point, not from lastY.
                if (Math.abs(event.getY() - downY) > 10) moved = true;
                if (moved && !autoStatus) {
                    // lastY minus y is positive when the finger moves up, so the text follows the
                    // finger. In auto mode drags move nothing.
                    scrollBy(lastY - event.getY());
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    if (autoStatus) {
                        if (listener != null) listener.onAutoStatusClick();
                    } else {
                        onTap(downX, downY);
                    }
                }
                return true;
            default:
                // Every action is consumed, so the view keeps receiving the rest of the gesture.
                return true;
        }
    }

    @Override
    public void release() {
        // The loop is stopped before the base release, so autoScroll does not run after it.
        setAutoStatus(false);
        super.release();
    }
}
