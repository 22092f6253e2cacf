// Stand-in for XG push's XGPushConfig: keeps the vendor-channel settings; no push service is reached.
package com.tencent.android.tpush;

import android.content.Context;

/**
 * Settings here only sit in static fields; the XG SDK uses them to register vendor push channels.
 */
public class XGPushConfig {
    private static boolean otherPush;
    private static String miPushAppId;
    private static String miPushAppKey;
    private static String mzPushAppId;
    private static String mzPushAppKey;
    private static boolean huaweiDebug;

    public static boolean isUsedOtherPush(Context context) {
        return otherPush;
    }

    public static void enableOtherPush(Context context, boolean enable) {
        otherPush = enable;
    }

    public static void setMiPushAppId(Context context, String appId) {
        miPushAppId = appId;
    }

    public static void setMiPushAppKey(Context context, String appKey) {
        miPushAppKey = appKey;
    }

    public static void setMzPushAppId(Context context, String appId) {
        mzPushAppId = appId;
    }

    public static void setMzPushAppKey(Context context, String appKey) {
        mzPushAppKey = appKey;
    }

    public static void setHuaweiDebug(boolean debug) {
        huaweiDebug = debug;
    }
}
