/*
 * Spaces the items of a horizontal list. Every item except the last gets spacing on its right, and
 * the first and last items can get an extra left or right offset. Both offsets fall back to
 * spacing while left at 0, and the setters return this for chaining.
 */
package com.syrorio.razT.customview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private boolean startEnabled;
    private boolean endEnabled;

    private int startOffset;
    private int endOffset;


    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public SpacingItemDecoration enableStartOffset() {
        this.startEnabled = true;
        return this;
    }

    public SpacingItemDecoration enableEndOffset() {
        this.endEnabled = true;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        if (position != parent.getLayoutManager().getItemCount() - 1) {//not the last one
            outRect.right = spacing;
        }
        if (startEnabled && position == 0) {
            // An offset of 0 means unset, so setStartOffset(0) behaves like enableStartOffset().
            outRect.left = startOffset != 0 ? startOffset : spacing;
        }
        if (endEnabled && position == parent.getLayoutManager().getItemCount() - 1) {
            // Without this, the last item gets no right gap.
            outRect.right = endOffset != 0 ? endOffset : spacing;
        }
    }

    public SpacingItemDecoration setEndOffset(int offset) {
        this.endOffset = offset;
        endEnabled = true;
        return this;
    }

    public SpacingItemDecoration setStartOffset(int offset) {
        this.startOffset = offset;
        startEnabled = true;
        return this;
    }
}
