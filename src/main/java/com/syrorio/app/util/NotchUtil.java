/*
 * Reports whether a window's screen has a notch (display cutout) and how tall it is in pixels. On
 * Android P and later, both answers come from the decor view's root window insets. On older
 * versions, RomUtil picks a vendor probe for MIUI, EMUI, OPPO or vivo. These probes read system
 * properties, a settings value, a dimension resource or vendor classes through reflection. Systems
 * that match none of them report no notch and height 0.
 */
package com.syrorio.app.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.Window;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotchUtil {

    private static String TAG = "NotchScreenFitUtil";

    /**
     * 获取刘海的高度
     *
     * @param window
     * @return
     */
    public static int getNotchHeight(Window window) {
        // Call this after the decor view is attached to a window; before that its root insets are
        // not available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutout displayCutout = window.getDecorView().getRootWindowInsets().getDisplayCutout();
            // The cutout's top safe inset is taken as the notch height, and no cutout means 0.
            return displayCutout == null ? 0 : displayCutout.getSafeInsetTop();
        } else if (RomUtil.isMiui()) {
            return getMiuiNotchHeight(window.getContext());
        } else if (RomUtil.isEmui()) {
            return getHuaweiNotchHeight(window.getContext());
        } else if (RomUtil.isOppo()) {
            return getOppoNotchHeight();
        } else if (RomUtil.isVivo()) {
            return getVivoNotchHeight(window.getContext());
        }

        return 0;
    }

    /**
     * 是否有刘海
     *
     * @param window
     * @return
     */
    public static boolean hasNotch(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Any non-null cutout counts here, even one whose top inset is 0, so hasNotch can be
            // true while getNotchHeight returns 0.
            return window.getDecorView().getRootWindowInsets().getDisplayCutout() != null;
        } else if (RomUtil.isMiui()) {
            return isMiuiNotch();
        } else if (RomUtil.isEmui()) {
            return isHuaweiNotch(window.getContext());
        } else if (RomUtil.isOppo()) {
            // The two public methods use different probes per vendor, e.g. MIUI's flag comes from
            // ro.miui.notch while its height comes from a resource, so their answers do not come
            // from one source.
            return isOppoNotch(window.getContext());
        } else if (RomUtil.isVivo()) {
            return isVivoNotch(window.getContext());
        }

        return false;
    }

    private static int getMiuiNotchHeight(Context context) {//小米
        int resourceId;
        int notchHeight = 0;
        int hideStatusBar = 0;
        // Settings.Global needs API 17, so on older versions the force_black value is taken as 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            hideStatusBar = Settings.Global.getInt(context.getContentResolver(), "force_black", 0);
        }
        // A force_black value of 1 yields height 0 without looking at the resource.
        if (hideStatusBar == 1) {
            notchHeight = 0;
        } else {
            // getIdentifier returns 0 when the resource does not exist, which leaves the height at
            // 0.
            resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
            if (resourceId > 0) {
                notchHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        }

        return notchHeight;
    }

    private static boolean isHuaweiNotch(Context context) {//华为
        boolean notch = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            // The vendor class is looked up by name; on devices without it, the
            // ClassNotFoundException branch logs and leaves the result false.
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            notch = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "isNotchScreenInHuaWei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "isNotchScreenInHuaWei NoSuchMethodException");
        } catch (IllegalAccessException e) {
            Log.e(TAG, "isNotchScreenInHuaWei IllegalAccessException");
        } catch (InvocationTargetException e) {
            Log.e(TAG, "isNotchScreenInHuaWei InvocationTargetException");
        }

        return notch;
    }

    private static boolean isOppoNotch(Context context) {//oppo
        // OPPO exposes the notch as a named system feature, so no reflection is needed.
        boolean hasNotch = context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        return hasNotch;
    }

    private static boolean isVivoNotch(Context context) {//vivo
        boolean notch = false;
        // Follows the same reflection steps as the Huawei check; each of the four caught
        // exceptions is logged and leaves the result false.
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class ftFeature = classLoader.loadClass("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFtFeatureSupport", int.class);
            notch = (boolean) get.invoke(ftFeature, 0x00000020);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "isNotchScreenInVIVO ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "isNotchScreenInVIVO NoSuchMethodException");
        } catch (IllegalAccessException e) {
            Log.e(TAG, "isNotchScreenInVIVO IllegalAccessException");
        } catch (InvocationTargetException e) {
            Log.e(TAG, "isNotchScreenInVIVO InvocationTargetException");
        }

        return notch;
    }

    private static boolean isMiuiNotch() {
        // Only the exact value "1" counts; a null result from getSystemProperty gives false
        // because equals is called on the literal.
        return "1".equals(RomUtil.getSystemProperty("ro.miui.notch"));
    }

    private static int getHuaweiNotchHeight(Context context) {
        // Starts as {0, 0} so that a caught reflection failure returns height 0; element 1 of the
        // vendor's array is used as the height.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class huawei = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = huawei.getMethod("getNotchSize");
            ret = (int[]) get.invoke(huawei);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "getNotchHeightHuaWei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "getNotchHeightHuaWei NoSuchMethodException");
        } catch (IllegalAccessException e) {
            Log.e(TAG, "getNotchHeightHuaWei IllegalAccessException");
        } catch (InvocationTargetException e) {
            Log.e(TAG, "getNotchHeightHuaWei InvocationTargetException");
        }

        return ret[1];
    }

    private static int getVivoNotchHeight(Context context) {//vivo
        // On vivo the notch height is taken to be the status bar height given by DeviceUtils.
        return DeviceUtils.getStatusBarHeight(context);
    }

    private static int getOppoNotchHeight() {//oppo
        int notchHeight = 0;
        // The text after the last comma is the height when it is all digits, e.g. "x,y,80" gives
        // 80; a non-numeric tail gives 0.
        String screenHeight = RomUtil.getSystemProperty("ro.oppo.screen.heteromorphism");
        if (!TextUtils.isEmpty(screenHeight)) {
            // lastIndexOf returns -1 when there is no comma, which makes index 0 and skips the
            // parse.
            int index = screenHeight.lastIndexOf(",") + 1;
            if (index > 0) {
                String height = screenHeight.substring(index);
                if (!TextUtils.isEmpty(height) && TextUtils.isDigitsOnly(height)) {
                    notchHeight = Integer.parseInt(height);
                }
            }
        }

        return notchHeight;
    }

}
