/*
 * Converts between dp, sp and pixels, reads the status bar height and SIM state, checks whether an
 * Activity is on top of the first running task, and returns the device's Android ID. Some methods
 * use the application instance's resources, others a passed Context or the system resources.
 */
package com.syrorio.app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.TypedValue;

import com.syrorio.razT.RazApplication;

import java.util.List;

public class DeviceUtils {



    public static int dpToPx(float dpValue) {
        // The cast truncates: 3dp at density 1.5 gives 4.5 and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, RazApplication.getInstance().getResources().getDisplayMetrics());
    }


    public static float dpToPixelFloat(Resources resources, float f) {
        // Adds 0.5 but keeps the float, so 10 at density 2.0 returns 20.5.
        return (resources.getDisplayMetrics().density * f) + 0.5f;
    }

    public static int spToPx(float f) {
        // Uses system metrics rather than the app's, and rounds by adding 0.5 before the cast:
        // 1.5sp at scale 3 gives 5.
        return (int) ((Resources.getSystem().getDisplayMetrics().scaledDensity * f) + 0.5f);
    }

    public static boolean isSimReady(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service yields false.
        return (telephonyManager != null && telephonyManager.getSimState() == 5);
    }

    public static int dpToPx(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // 0 is returned when the platform dimen is not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    //当前的activity是否在栈顶
    public static boolean isActivityTop(Activity activity) {
        ActivityManager manager = (ActivityManager) RazApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first task's top activity is compared; a null or empty list gives false.
        List<ActivityManager.RunningTaskInfo> runTask = manager.getRunningTasks(5);
        String topClassName = null;
        if (runTask != null && runTask.size() > 0) {
            topClassName = runTask.get(0).topActivity.getClassName();
        }

        // Compares fully qualified class names, so the Activity's runtime class must match
        // exactly.
        return !(topClassName == null || !topClassName.equals(activity.getClass().getName()));
    }

    //通过activity的名字是否在栈顶
    public static boolean isTopActivity(String activityName) {
        ActivityManager manager = (ActivityManager) RazApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runTask = manager.getRunningTasks(5);
        String topClassName = null;
        if (runTask != null && runTask.size() > 0) {
            topClassName = runTask.get(0).topActivity.getClassName();
        }

        // activityName must be fully qualified, since getClassName returns the full name.
        return !(topClassName == null || !topClassName.equals(activityName));
    }

    public static String getAndroidId(Context context){
        return  Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

}
