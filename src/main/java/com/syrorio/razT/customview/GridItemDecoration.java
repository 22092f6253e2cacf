package com.syrorio.razT.customview;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps for a GridLayoutManager; columns and rows come from its span size lookup.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private int edgeSpacing;
    private boolean includeEdge;

    public GridItemDecoration(int spanCount, int spacing, int edgeSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        GridLayoutManager.SpanSizeLookup spanSizeLookup = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup();
        int column = spanSizeLookup.getSpanIndex(position, spanCount); // item column;
        // A wide item takes the left inset of its first column and the right inset of its last.
        int lastColumn = column + spanSizeLookup.getSpanSize(position) - 1;
        int row = spanSizeLookup.getSpanGroupIndex(position, spanCount);
        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: columns get left/right 30/10, 20/20,
            // 10/30, so every cell loses the same width.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (lastColumn + 1) * spacing / spanCount;
            if (row == 0) { // top edge
                outRect.top = edgeSpacing;
            }
            outRect.bottom = edgeSpacing;
        } else {
            // Same example without edges: 0/20, 10/10, 20/0, giving 30 between columns and
            // none at the outer sides.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (lastColumn + 1) * spacing / spanCount;
            if (row > 0) {
                outRect.top = edgeSpacing;
            }
        }
    }
}
