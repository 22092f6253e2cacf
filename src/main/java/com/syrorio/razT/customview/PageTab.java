/*
 * Keeps one equal-width TextView per title as its children and marks the child at selectedIndex by
 * color, selected state and a short bar at its bottom centre. setTabItemTitles builds or relabels
 * the children; a tap on a tab calls selectTab and then the listener with that tab's index.
 * dispatchDraw draws the bar after the children, so it sits on top of them.
 */
package com.syrorio.razT.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Row of equal-width tab titles with a line under the selected one. A tap selects the tab and asks
 * the listener to show the page with the same index.
 */
public class PageTab extends LinearLayout {

    private static final int SELECTED_COLOR = 0xffff7400;
    private static final int NORMAL_COLOR = 0xff666666;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorWidth;
    private final int indicatorHeight;
    private int selectedIndex;
    private OnTabClickListener tabClickListener;

    public PageTab(Context context) {
        this(context, null);
    }

    public PageTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(SELECTED_COLOR);
        indicatorWidth = dp(20);
        indicatorHeight = dp(2);
    }

    /**
     * Shows one tab per title. With as many titles as before only the texts change, so the
     * selection stays.
     */
    public void setTabItemTitles(List<String> titles) {
        // Children are rebuilt only when the count changes; each click lambda captures its own
        // index.
        if (titles.size() != getChildCount()) {
            removeAllViews();
            for (int i = 0; i < titles.size(); i++) {
                final int index = i;
                TextView tab = new TextView(getContext());
                tab.setGravity(Gravity.CENTER);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tab.setOnClickListener(v -> {
                    selectTab(index);
                    if (tabClickListener != null) {
                        tabClickListener.setCurrentPage(index);
                    }
                });
                // Width 0 with weight 1 splits the row equally among the tabs.
                addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            // Keeps the selection inside the new tab count, so it does not point past the last
            // child.
            if (selectedIndex >= titles.size()) {
                selectedIndex = 0;
            }
        }
        for (int i = 0; i < titles.size(); i++) {
            ((TextView) getChildAt(i)).setText(titles.get(i));
        }
        selectTab(selectedIndex);
    }

    /**
     * No range check here; an index outside the tabs leaves none marked, and dispatchDraw then
     * draws no bar.
     */
    public void selectTab(int index) {
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == index);
            tab.setTextColor(i == index ? SELECTED_COLOR : NORMAL_COLOR);
        }
        invalidate();
    }

    public void setTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selectedIndex < 0 || selectedIndex >= getChildCount()) {
            return;
        }
        View tab = getChildAt(selectedIndex);
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        // The bar is indicatorWidth wide, centred on the tab, along the bottom edge. Example: a
        // tab from 100 to 300 px, with 20 dp being 40 px at density 2, gives a bar from 180 to
        // 220.
        canvas.drawRect(center - indicatorWidth / 2f, getHeight() - indicatorHeight,
                center + indicatorWidth / 2f, getHeight(), indicatorPaint);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public interface OnTabClickListener {
        /**
         * Receives the tapped tab's index after that tab is already selected.
         */
        void setCurrentPage(int position);
    }
}
