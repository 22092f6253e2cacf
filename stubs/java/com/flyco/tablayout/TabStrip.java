// Stand-in for the tab row FlycoTabLayout's CommonTabLayout and SlidingTabLayout share: equal-width tabs, the current one coloured and underlined.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

abstract class TabStrip extends LinearLayout {
    /**
     * The colours are fixed in this stub, which reads none of the tl_ layout attributes; the
     * library's tab layouts take indicator and text colours and sizes from those attributes.
     */
    private static final int SELECTED_COLOR = 0xFFFF7400;
    private static final int UNSELECTED_COLOR = Color.DKGRAY;
    private final Paint indicatorPaint = new Paint();
    private final float density;
    private int currentTab;

    TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    /**
     * Replaces the tabs; an icon of 0 leaves a tab text-only.
     */
    void setTabs(String[] titles, int[] icons) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            int padding = (int) (10 * density);
            tab.setPadding(0, padding, 0, padding);
            ImageView icon = new ImageView(getContext());
            if (icons != null && icons[i] != 0) {
                icon.setImageResource(icons[i]);
            } else {
                icon.setVisibility(GONE);
            }
            tab.addView(icon);
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.addView(title);
            tab.setOnClickListener(v -> onTabClick(position));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        if (currentTab >= titles.length) {
            currentTab = 0;
        }
        updateTabs();
    }

    abstract void onTabClick(int position);

    /**
     * Icons of the tab at position as {selected, unselected}; null when the tabs carry none.
     */
    int[] iconsOf(int position) {
        return null;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == currentTab;
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            int[] icons = iconsOf(i);
            if (icons != null && icons[selected ? 0 : 1] != 0) {
                ((ImageView) tab.getChildAt(0)).setImageResource(icons[selected ? 0 : 1]);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentTab < getChildCount()) {
            View tab = getChildAt(currentTab);
            // The underline jumps straight to the current tab in this stub; the library moves it,
            // and SlidingTabLayout makes it follow the pager as it scrolls.
            canvas.drawRect(tab.getLeft(), getHeight() - 2 * density, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
