package com.syrorio.app.util;

import android.graphics.Rect;
import android.view.View;

/**
 * Enlarges the area in which a view receives touches.
 */
public class ViewTouchUtil {

    /**
     * After layout, grows the view's hit rectangle by the given pixels on each side and lets its
     * parent delegate touches in that area to the view.
     */
    public static void expandTouchArea(View view, int left, int top, int right, int bottom) {
        View parent = (View) view.getParent();
        parent.post(() -> {
            Rect bounds = new Rect();
            view.getHitRect(bounds);
            bounds.left -= left;
            bounds.top -= top;
            bounds.right += right;
            bounds.bottom += bottom;
            parent.setTouchDelegate(new ExpandedTouchDelegate(bounds, view));
        });
    }
}
