/*
 * Measures and places every item on each layout pass, wrapping lines by the available width, and
 * stores their frames in unscrolled coordinates before shifting them by verticalOffset. Scrolling
 * only moves the attached children and keeps verticalOffset between 0 and the content height minus
 * the view height. With fullyLayout that range is 0, and auto-measure lets a wrap-content list
 * take the full content height.
 */
package com.syrorio.razT.customview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays items out left to right and starts a new line when the next one does not fit, like words
 * in a paragraph. With fullyLayout the list takes the height of all its lines and does not scroll
 * itself (for lists inside a scrolling parent); otherwise it scrolls vertically.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private final boolean fullyLayout;
    /**
     * How far the content is scrolled up, in pixels; kept between 0 and getMaxOffset.
     */
    private int verticalOffset;
    /**
     * Content height including top and bottom padding, from the last layout pass.
     */
    private int totalHeight;

    public FlowLayoutManager(Context context, boolean fullyLayout) {
        this.fullyLayout = fullyLayout;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All views are scrapped, and every item is fetched and attached again, whether on screen
        // or not.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        if (itemCount == 0) {
            verticalOffset = 0;
            totalHeight = 0;
            return;
        }
        int[][] frames = new int[itemCount][];
        View[] views = new View[itemCount];
        int right = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < itemCount; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            // Wraps only when the item would cross the right padding and is not first on its line,
            // so an item wider than the row sits alone on its own line. With 300 px free, items of
            // 120 px sit at 0 and 120, and the third wraps below the tallest item of the first
            // line.
            if (left + width > right && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            views[i] = view;
            frames[i] = new int[]{left, top, left + width, top + height};
            left += width;
            lineHeight = Math.max(lineHeight, height);
        }
        totalHeight = top + lineHeight + getPaddingBottom();
        // Re-clamps an offset carried over from before the data or size changed.
        verticalOffset = Math.max(0, Math.min(verticalOffset, getMaxOffset()));
        for (int i = 0; i < itemCount; i++) {
            int[] frame = frames[i];
            layoutDecoratedWithMargins(views[i], frame[0], frame[1] - verticalOffset, frame[2],
                    frame[3] - verticalOffset);
        }
    }

    private int getMaxOffset() {
        return fullyLayout ? 0 : Math.max(0, totalHeight - getHeight());
    }

    @Override
    public boolean canScrollVertically() {
        return !fullyLayout;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Clamps the move: offset 100, maximum 150 and dy 80 give a target of 150, so only 50 is
        // consumed and returned, and RecyclerView treats the rest as unconsumed.
        int target = Math.max(0, Math.min(verticalOffset + dy, getMaxOffset()));
        int consumed = target - verticalOffset;
        verticalOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
