// Stand-in for MVVMHabit (me.goldze.mvvmhabit), not served: a thin horizontal line drawn below
// each row of a RecyclerView.
package me.goldze.mvvmhabit.binding.viewadapter.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerLine extends RecyclerView.ItemDecoration {
    private static final int LINE_COLOR = Color.parseColor("#E5E5E5");

    private final Paint paint = new Paint();
    private final int size;

    public DividerLine(Context context) {
        // one density-independent pixel, at least one real pixel
        size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint.setColor(LINE_COLOR);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + size, paint);
        }
    }
}
