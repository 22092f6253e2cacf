// Stands in for Tencent Bugly's CrashReport (the served SDK reports to Tencent's servers and replaces the crash handler); keeps what it is given, reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CrashReport {
    private static UserStrategy userStrategy;
    private static String userId;
    private static final Map<String, String> userData = new HashMap<>();

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        userStrategy = strategy;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void putUserData(Context context, String key, String value) {
        userData.put(key, value);
    }

    public static class UserStrategy {
        private String appVersion;

        public UserStrategy(Context context) {
        }

        public void setAppVersion(String version) {
            appVersion = version;
        }
    }
}
