/*
 * dispatchTouchEvent records the gesture state before the scroll view handles each touch, and
 * onScrollChanged reads that state when it forwards the new vertical offset. Between touches, the
 * flags keep their last values.
 */
package com.syrorio.razT.customview.observablescrollview;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * NestedScrollView that reports every scroll position change to its ScrollViewCallbacks, with
 * whether it is the first change since the finger went down and whether the finger is still down.
 */
public class MyNestedScrollView extends NestedScrollView {

    private ScrollViewCallbacks callbacks;
    /**
     * Set on each finger-down and cleared after the first forwarded callback. While no callbacks
     * are set, it stays true.
     */
    private boolean firstScroll;
    /**
     * True from finger-down until up or cancel; scrolling that continues as a fling after lifting
     * is reported with false.
     */
    private boolean dragging;

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewCallbacks(ScrollViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The masked action drops pointer-index bits. A second finger's ACTION_POINTER_DOWN falls
        // to the default branch, so it does not reset firstScroll.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                firstScroll = true;
                dragging = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        // The flags are updated before super handles the event, so any scroll it causes is
        // reported with them.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks != null) {
            // Only the new top offset t is passed; horizontal offsets are dropped.
            callbacks.onScrollChanged(t, firstScroll, dragging);
            firstScroll = false;
        }
    }

    public interface ScrollViewCallbacks {
        void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);
    }
}
