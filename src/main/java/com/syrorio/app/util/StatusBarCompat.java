/*
 * Sets or clears a vendor dark-status-icon bit in the activity window's layout params through
 * reflection, then reapplies the params so the window takes the change. Where the vendor fields do
 * not exist the lookup throws, the exception is printed, and nothing changes.
 */
package com.syrorio.app.util;

import android.app.Activity;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * Dark status bar icons on Flyme, which exposes them through its own WindowManager.LayoutParams
 * flag.
 */
public class StatusBarCompat {

    public static void setDarkIcon(Activity activity, boolean dark) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        try {
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The flag is a static field, hence the null receiver.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(params);
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(params, value);
            activity.getWindow().setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
