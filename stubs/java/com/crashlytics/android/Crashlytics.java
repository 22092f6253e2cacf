// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics): keeps the user id and keys a crash report would carry; no report is sent.
package com.crashlytics.android;

import java.util.LinkedHashMap;
import java.util.Map;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static final Map<String, String> keys = new LinkedHashMap<>();
    private static String userIdentifier;

    public static synchronized void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static synchronized void setString(String key, String value) {
        keys.put(key, value);
    }
}
