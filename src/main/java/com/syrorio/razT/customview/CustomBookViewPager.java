package com.syrorio.razT.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * NoScrollViewPager that remembers where the last touch went down, so touch listeners can tell a
 * swipe's direction on the up event.
 */
public class CustomBookViewPager extends NoScrollViewPager {

    private float startX;

    public CustomBookViewPager(Context context) {
        super(context);
    }

    public CustomBookViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * X of the last down event, in this view's coordinates.
     */
    public float getStartX() {
        return startX;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded here, before children or the paging switch see the event.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startX = ev.getX();
        }
        return super.dispatchTouchEvent(ev);
    }
}
