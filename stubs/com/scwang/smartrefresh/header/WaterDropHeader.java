// Stand-in for SmartRefreshLayout 1.x header (com.scwang.smartrefresh.header.WaterDropHeader): a
// water drop that stretches as the list is pulled down and turns into a spinning ring while the
// refresh runs.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class WaterDropHeader extends View implements RefreshHeader {
    private final Paint dropPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF oval = new RectF();
    private final float density;
    private float percent;
    private boolean refreshing;
    private float angle;

    public WaterDropHeader(Context context) {
        this(context, null);
    }

    public WaterDropHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        dropPaint.setColor(0xffbbbbbb);
        ringPaint.setColor(0xff999999);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (60 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float radius = 12 * density;
        if (refreshing) {
            float cy = getHeight() / 2f;
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            canvas.drawArc(oval, angle, 270, false, ringPaint);
            angle = (angle + 10) % 360;
            postInvalidateOnAnimation();
            return;
        }
        if (percent <= 0) return;
        // the top ball shrinks and the bottom one trails behind as the pull grows
        float stretch = Math.min(percent, 2.5f);
        float top = getHeight() - getHeight() * Math.min(percent, 1f) + radius;
        float r1 = radius * (1 - 0.3f * Math.min(stretch, 1.5f));
        float r2 = radius * 0.3f + r1 * 0.2f;
        float bottomY = top + stretch * 20 * density;
        path.reset();
        path.moveTo(cx - r1, top);
        path.quadTo(cx - r2, (top + bottomY) / 2, cx - r2, bottomY);
        path.lineTo(cx + r2, bottomY);
        path.quadTo(cx + r2, (top + bottomY) / 2, cx + r1, top);
        path.close();
        canvas.drawPath(path, dropPaint);
        canvas.drawCircle(cx, top, r1, dropPaint);
        canvas.drawCircle(cx, bottomY, r2, dropPaint);
    }

    @Override
    public void onMoving(float percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    public void onRefreshStart() {
        refreshing = true;
        invalidate();
    }

    @Override
    public void onRefreshFinish() {
        refreshing = false;
        percent = 0;
        invalidate();
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) {
            dropPaint.setColor(colors[1]);
            ringPaint.setColor(colors[1]);
        }
        invalidate();
    }
}
