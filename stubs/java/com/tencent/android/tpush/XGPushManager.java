// Stand-in for XG push's XGPushManager: keeps the accounts bound on this device; with no push service there is no token and no notification to open.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class XGPushManager {
    private static final Set<String> accounts = new LinkedHashSet<>();
    private static boolean registered;

    public static synchronized void bindAccount(Context context, String account, XGIOperateCallback callback) {
        accounts.add(account);
        registered = true;
        callback.onSuccess(null, 0);
    }

    public static synchronized void delAllAccount(Context context, XGIOperateCallback callback) {
        accounts.clear();
        callback.onSuccess(null, 0);
    }

    public static synchronized void unregisterPush(Context context, XGIOperateCallback callback) {
        registered = false;
        callback.onSuccess(null, 0);
    }

    /**
     * The push notification the activity was opened from; null, as none is ever shown.
     */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }
}
