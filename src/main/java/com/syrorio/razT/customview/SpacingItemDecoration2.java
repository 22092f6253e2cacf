/*
 * Adds a fixed gap below every RecyclerView item except the last, with optional top spacing on the
 * first item and bottom spacing on the last.
 */
package com.syrorio.razT.customview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration2 extends RecyclerView.ItemDecoration {

    private boolean applyFirstTop,applyLastBottom;
    private int firstTopSpacing,lastBottomSpacing,spacing;

    public SpacingItemDecoration2(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (pos != parent.getLayoutManager().getItemCount() - 1) {
            outRect.bottom = spacing;
        }
        // When the option is on, a first-top or last-bottom spacing of 0 falls back to the common
        // spacing. The last-item rule runs after the general one, so it sets that item's bottom.
        if (applyFirstTop && pos == 0) {
            outRect.top = firstTopSpacing == 0 ? spacing : firstTopSpacing;
        }
        if (applyLastBottom && pos == parent.getLayoutManager().getItemCount() - 1) {
            outRect.bottom = lastBottomSpacing == 0 ? spacing : lastBottomSpacing;
        }

    }
}
