/*
 * Switches status-bar icon contrast for an activity by picking one of three mechanisms from
 * RomUtil.getRomType(): a reflective window-flag call, StatusBarCompat.setDarkIcon, or the
 * platform light-status-bar UI flag. Any other type value leaves the bar unchanged, and the
 * helpers' boolean results are ignored.
 */
package com.syrorio.app.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏工具类
 */
public class StatusBarUtil {


    /**
     * set status bar text dark mode
     */
    public static void setStatusBarDarkMode(Activity activity, boolean darkMode) {
        switch (RomUtil.getRomType()) {
            case 1:
                setMiuiStatusBarDark(activity, darkMode);
                break;
            case 2:
                setLightStatusBarCompat(activity, darkMode);
                break;
            case 3:
                setLightStatusBarFlag(activity, darkMode);
                break;
            default:
                break;
        }
    }

    private static boolean setLightStatusBarCompat(Activity activity, boolean dark) {
        if (activity != null) {
            StatusBarCompat.setDarkIcon(activity, dark);
        }
        // Returns true even when activity is null and nothing changed.
        return true;
    }


    private static void setLightStatusBarFlag(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int ui = decor.getSystemUiVisibility();
        if (dark) {
            // Setting the flag requests dark icons. Clearing it with the inverted mask keeps every
            // other visibility bit as it was.
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(ui);
    }

    /**
     * to set MIUI status bar text dark mode.
     */
    private static boolean setMiuiStatusBarDark(Activity activity, boolean dark) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // With the mask limited to darkModeFlag, a value of 0 clears just that bit and the
            // flag value sets it. Any reflection failure lands in the catch and yields false.
            extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
