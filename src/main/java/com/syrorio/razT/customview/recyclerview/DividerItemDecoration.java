/*
 * getItemOffsets reserves a strip the size of the drawable after each item. onDraw then paints the
 * drawable into that strip for every attached child, using the child's decorated bounds. Both
 * methods pick a branch from the same orientation value.
 */
package com.syrorio.razT.customview.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the divider drawable after every item: below it for a vertical list (orientation 1, the
 * drawable's intrinsic height), to its right for a horizontal one (orientation 0, its intrinsic
 * width).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Only VERTICAL takes the vertical branch; any other value is handled as horizontal.
     */
    private final int orientation;
    private final Drawable divider;
    /**
     * Reused for every child on every frame instead of allocating a new Rect each time.
     */
    private final Rect bounds = new Rect();

    public DividerItemDecoration(int orientation, Drawable divider) {
        this.orientation = orientation;
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL) {
            // With a drawable of intrinsic height 2, each item gets 2 px of extra space below it.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only children currently attached to the RecyclerView are drawn.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Decorated bounds include the offsets above and the margins, so their bottom or right
            // edge is the far edge of the reserved strip.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (orientation == VERTICAL) {
                // Adding the translation keeps the divider with the item while it moves. Example:
                // bottom 300, translation 0 and height 2 give a top of 298 and a bottom of 300,
                // spanning the width inside the padding.
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), bottom - divider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                // Same as the vertical branch, on the x axis, spanning the height inside the top
                // and bottom padding.
                int right = bounds.right + Math.round(child.getTranslationX());
                divider.setBounds(right - divider.getIntrinsicWidth(), parent.getPaddingTop(), right,
                        parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
