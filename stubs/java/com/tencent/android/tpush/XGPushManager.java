// Stand-in for XG push's XGPushManager: keeps the accounts bound on this device; an opened notification comes as the click result in the intent of the activity it opens.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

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
     * The push notification the activity was opened from: the click result its intent carries (under the class's
     * name), or null.
     */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        return intent == null ? null : (XGPushClickedResult) intent.getSerializableExtra(XGPushClickedResult.class.getName());
    }
}
