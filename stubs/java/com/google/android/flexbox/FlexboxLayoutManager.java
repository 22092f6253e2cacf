// Stand-in for Flexbox's FlexboxLayoutManager (flex direction row, wrap): lays items left to right, starting a new line when one is full, and scrolls the lines vertically.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private static final int FLEX_DIRECTION_ROW = 0;
    private List<FlexLine> flexLines = new ArrayList<>();
    private int scrollOffset;
    private int contentHeight;

    public FlexboxLayoutManager(Context context) {
    }

    public int getFlexDirection() {
        return FLEX_DIRECTION_ROW;
    }

    public boolean isMainAxisDirectionHorizontal() {
        return true;
    }

    public List<FlexLine> getFlexLines() {
        return new ArrayList<>(flexLines);
    }

    public List<FlexLine> getFlexLinesInternal() {
        return flexLines;
    }

    // Called by reflection in the app (FlexboxItemDecoration); -1 for a position in no line.
    private int getPositionToFlexLineIndex(int position) {
        for (int i = 0; i < flexLines.size(); i++) {
            if (position >= flexLines.get(i).mFirstIndex && position <= flexLines.get(i).mLastIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    /**
     * Lays every item out. The lines are worked out twice, since item decorations read the lines
     * while the items are measured; the second pass sees the lines of the first.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (state.getItemCount() == 0) {
            flexLines = new ArrayList<>();
            contentHeight = 0;
            return;
        }
        List<View> views = new ArrayList<>();
        // Every item is bound and attached on each layout, and none is recycled on scroll; the
        // library's FlexboxLayoutManager lays out and keeps only the views in or near the visible
        // area.
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            views.add(view);
        }
        flexLines = measureLines(views);
        flexLines = measureLines(views);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        for (FlexLine line : flexLines) {
            int left = getPaddingLeft();
            for (int i = line.mFirstIndex; i <= line.mLastIndex; i++) {
                View view = views.get(i);
                int w = getDecoratedMeasuredWidth(view) + margins(view, true);
                int h = getDecoratedMeasuredHeight(view) + margins(view, false);
                // A view wider than the line is cut off at the line's right edge without being
                // measured again, where the library shrinks items by their flexShrink, 1 by
                // default, and measures them anew.
                layoutDecoratedWithMargins(view, left, top, Math.min(left + w, getPaddingLeft() + width), top + h);
                left += w;
            }
            top += line.mCrossSize;
        }
        contentHeight = top + getPaddingBottom();
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - getHeight()));
        offsetChildrenVertical(-scrollOffset);
    }

    private List<FlexLine> measureLines(List<View> views) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        List<FlexLine> lines = new ArrayList<>();
        FlexLine line = null;
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view) + margins(view, true);
            int h = getDecoratedMeasuredHeight(view) + margins(view, false);
            if (line == null || (line.mMainSize > 0 && line.mMainSize + w > width)) {
                line = new FlexLine();
                line.mFirstIndex = i;
                lines.add(line);
            }
            line.mLastIndex = i;
            line.mMainSize += w;
            line.mCrossSize = Math.max(line.mCrossSize, h);
        }
        return lines;
    }

    private static int margins(View view, boolean horizontal) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return horizontal ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(scrollOffset + dy, contentHeight - getHeight()));
        int scrolled = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-scrolled);
        return scrolled;
    }
}
