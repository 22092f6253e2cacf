/*
 * Routes push payloads to screens and wraps account calls of the push SDK. handlePushMessage
 * inspects the running tasks: if a task rooted at MainActivity exists, it is brought forward when
 * the app is not on top and the payload is dispatched at once. Otherwise MainActivity is started
 * in a new task with the payload in its intent extras. dispatchPushAction parses the payload as a
 * BannerEntity and picks a screen by its type.
 */
package com.syrorio.razT.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syrorio.razT.ui.activity.BookDetailActivity;
import com.syrorio.razT.ui.activity.MainActivity;
import com.syrorio.razT.ui.activity.NotificationActivity;
import com.syrorio.razT.ui.activity.WebActivity;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import java.util.List;

import raz.syrorio.razcommonlib.entity.BannerEntity;

public class PushUtils {

    public static void bindXgAccount(Context context, String account, XGIOperateCallback callback) {
        XGPushManager.bindAccount(context, account, callback);
    }

    public static void unregisterXgPush(Context context, XGIOperateCallback callback) {
        XGPushManager.unregisterPush(context, callback);
    }


    private static void openWebBanner(Context context, BannerEntity banner, boolean isOnForeground) {
        if (!TextUtils.isEmpty(banner.h5_url)) {
            WebActivity.start(context, banner.h5_url, false, isOnForeground);
        }
    }

    public static void delAllXgAccount(Context context, XGIOperateCallback callback) {
        XGPushManager.delAllAccount(context, callback);
    }

    private static void openBookDetailBanner(Context context, BannerEntity banner, boolean isOnForeground) {
        // ext_id must hold a decimal integer, since Integer.parseInt throws NumberFormatException
        // otherwise, including on null.
        BookDetailActivity.start(context, Integer.parseInt(banner.ext_id), banner.orientation, "bookstore", isOnForeground);
    }

    public static void handlePushMessage(Context context, String extraJson){
        boolean isMainCreated = false;
        int mainTaskId = 0;
        boolean isTopApp = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 20 tasks; the first whose root activity is MainActivity supplies the task
        // id that may be brought forward.
        List<ActivityManager.RunningTaskInfo> appTaskList = am.getRunningTasks(20);
        if (appTaskList != null) {
            for (ActivityManager.RunningTaskInfo aTask : appTaskList) {
                if (aTask.baseActivity.getClassName().equals(MainActivity.class.getName())) {
                    isMainCreated = true;
                    mainTaskId = aTask.id;
                    break;
                }
            }
        }

        // with no task of the app running (a push that starts the process) there is no top activity
        String topAppName = appTaskList.isEmpty() ? null : appTaskList.get(0).topActivity.getPackageName();
        // isTopApp holds when the front task's top activity belongs to this package, for example
        // when the user already has the app open.
        if (!TextUtils.isEmpty(topAppName) && topAppName.equals(context.getPackageName())) {
            isTopApp = true;
        }

        if (isMainCreated) {
            if (!isTopApp) {
                // MOVE_TASK_WITH_HOME puts the home screen beneath the task, so backing out of it
                // returns to home.
                am.moveTaskToFront(mainTaskId, ActivityManager.MOVE_TASK_WITH_HOME);
            }

            // The main screen already exists, so the action runs right away with isOnForeground
            // true.
            PushUtils.dispatchPushAction(context, extraJson, true);
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("actionType", 1);
            // The launch intent carries the raw payload under extra, together with actionType 1.
            intent.putExtra("extra", extraJson);
            MainActivity.startFromIntent(context, intent);
        }
    }

    /**
     * isOnForeground is passed on to each opener, and a blank payload or one that fastjson parses
     * to null does nothing. Types 1, 2 and 3 open the notification list, a book detail and a web
     * page; any other type is ignored.
     */
    public static void dispatchPushAction(Context context, String extra, boolean isOnForeground) {
        if (TextUtils.isEmpty(extra)) {
            return;
        }

        BannerEntity messageExtra = com.alibaba.fastjson.JSON.parseObject(extra, BannerEntity.class);
        if (messageExtra == null) {
            return;
        }

        switch (messageExtra.type) {
            case 1:
                openNotificationBanner(context, messageExtra, isOnForeground);
                break;
            case 2:
                openBookDetailBanner(context, messageExtra, isOnForeground);
                break;
            case 3:
                openWebBanner(context, messageExtra, isOnForeground);
        }
    }

    private static void openNotificationBanner(Context context, BannerEntity banner, boolean isOnForeground) {
        if (TextUtils.isEmpty(banner.route)) {
            return;
        }

        // Only the "NotificationActivity" route is handled, and other routes are ignored. From a
        // receiver's context (isOnForeground) the screen needs a new task, as on the other paths.
        switch (banner.route) {
            case "NotificationActivity": //通知
                context.startActivity(new Intent(context, NotificationActivity.class)
                        .addFlags(isOnForeground ? Intent.FLAG_ACTIVITY_NEW_TASK : 0));
                break;
        }
    }
}
