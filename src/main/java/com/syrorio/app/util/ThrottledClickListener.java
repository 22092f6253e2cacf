/*
 * Wraps another click listener so that clicks arriving less than one second after the last
 * accepted click are dropped, and reports each dropped click to an optional callback.
 */
package com.syrorio.app.util;

import android.view.View;

/**
 * 防止短时间内重复点击的点击监听
 */
public class ThrottledClickListener implements View.OnClickListener {
    /**
     * Nothing in this class assigns callback, so it stays null and throttled clicks are dropped
     * silently.
     */
    private ThrottleCallback callback;
    private View.OnClickListener delegate;
    private long lastClickTime = 0;
    private long intervalMillis = 1000;

    public ThrottledClickListener(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        // lastClickTime starts at 0, so the first click passes; clicks at t, t+400 ms and t+1000
        // ms run the delegate for the first and third only.
        if (System.currentTimeMillis() - lastClickTime >= intervalMillis) {
            delegate.onClick(v);
            // The time is taken after the delegate returns, so a slow handler pushes the next
            // allowed click further out.
            lastClickTime = System.currentTimeMillis();
        } else {
            if (callback != null) callback.onThrottled();
        }
    }

    public interface ThrottleCallback {
        void onThrottled();
    }
}
