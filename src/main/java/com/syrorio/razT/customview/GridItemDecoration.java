package com.syrorio.razT.customview;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps for a GridLayoutManager; column = position % spanCount, so items are taken to fill
 * rows in order.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private int edgeSpacing;
    private boolean includeEdge;
    private int wideItemEnd;
    /**
     * Span range of the latest multi-span item, kept between calls, so positions must be visited
     * in ascending order.
     */
    private int wideItemStart;

    public GridItemDecoration(int spanCount, int spacing, int edgeSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
        this.includeEdge = includeEdge;
        wideItemStart = -1;
        wideItemEnd = -1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column;
        int spanSize = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanSize(position);
        if (spanSize > 1) {
            wideItemStart = position;
            wideItemEnd = position + spanSize - 1;
        }
        if (position > wideItemEnd) {
            wideItemStart = -1;
            wideItemEnd = -1;
        }
        if (includeEdge) {
            // Inside a wide item only its first position keeps the left inset and only its last
            // keeps the right.
            if (wideItemStart == -1 || position <= wideItemStart) {
                // Example with spanCount 3 and spacing 30: columns get left/right 30/10, 20/20,
                // 10/30, so every cell loses the same width.
                outRect.left = spacing - column * spacing / spanCount;
            }
            if (wideItemEnd == -1 || position >= wideItemEnd) {
                outRect.right = (column + 1) * spacing / spanCount;
            }
            if (position < spanCount) { // top edge
                outRect.top = edgeSpacing;
            }
            outRect.bottom = edgeSpacing;
        } else {
            if (wideItemStart == -1 || position <= wideItemStart) {
                // Same example without edges: 0/20, 10/10, 20/0, giving 30 between columns and
                // none at the outer sides.
                outRect.left = column * spacing / spanCount;
            }
            if (wideItemEnd == -1 || position >= wideItemEnd) {
                outRect.right = spacing - (column + 1) * spacing / spanCount;
            }
            if (position >= spanCount) {
                outRect.top = edgeSpacing;
            }
        }
    }
}
