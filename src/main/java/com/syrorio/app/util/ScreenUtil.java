/*
 * Converts dp and sp to whole pixels with the system display metrics, and caches the screen size
 * in public static fields that any code may read or overwrite.
 */
package com.syrorio.app.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen size and dp/sp to pixel conversion. screenWidth and screenHeight hold the display size
 * in pixels; init refreshes them from a context's display.
 */
public class ScreenUtil {
    /**
     * Filled from the system resources when the class loads, so they hold values even if init is
     * never called.
     */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int dp2px(float dp) {
        // The cast truncates: 1.5dp at density 2.75 is 4.125 and gives 4. Conversions use the
        // system metrics, not those of a context passed to init.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * dpToPx, dip2px and dp are other names for dp2px.
     */
    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }
}
