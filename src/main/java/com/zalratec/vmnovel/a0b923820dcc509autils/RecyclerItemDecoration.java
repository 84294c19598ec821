/*
 * Sets each item's offsets so the items of a RecyclerView get equal gaps, and takes the axis from
 * the LinearLayoutManager's orientation.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Even space between the items of a linear list, spaceDp wide; includeEdge adds it before the
 * first and after the last item too.
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean includeEdge;

    public RecyclerItemDecoration(int spaceDp, boolean includeEdge) {
        this.space = SizeUtils.dp2px(spaceDp);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        boolean horizontal = parent.getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL;
        // Inner sides get half the space, so two neighbours together make one full gap: with a
        // space of 30 px, the middle items get 15 on each side. The first and last item get the
        // full space on their outer side only with includeEdge, and 0 otherwise. A single item is
        // both first and last.
        int before = position == 0 ? (includeEdge ? space : 0) : space / 2;
        int after = position == count - 1 ? (includeEdge ? space : 0) : space / 2;
        if (horizontal) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }
}
