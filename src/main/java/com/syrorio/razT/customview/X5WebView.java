package com.syrorio.razT.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The web page view of the app's web screens, on the Tencent X5 WebView (which falls back to the
 * system WebView when the X5 core is not loaded).
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
