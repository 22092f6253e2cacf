/*
 * Checks by class name whether a service appears in the activity manager's list of running
 * services; a null list counts as not running.
 */
package com.syrorio.app.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ServiceUtils {

    /**
     * Whether a service with the given class name is running in this app's processes.
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            // The match is exact and case-sensitive, with no suffix or simple-name matching.
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
