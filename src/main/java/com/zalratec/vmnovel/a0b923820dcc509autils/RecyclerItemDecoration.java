package com.zalratec.vmnovel.a0b923820dcc509autils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing of {@code space} dp around the items of a list: before every item and after the
 * last, sideways for a horizontal list, above and below for a vertical one.
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final boolean horizontal;

    public RecyclerItemDecoration(int space, boolean horizontal) {
        this.space = space;
        this.horizontal = horizontal;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int px = (int) (space * view.getResources().getDisplayMetrics().density + 0.5f);
        boolean isLast = parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
        if (horizontal) {
            outRect.left = px;
            if (isLast) outRect.right = px;
        } else {
            outRect.top = px;
            if (isLast) outRect.bottom = px;
        }
    }
}
