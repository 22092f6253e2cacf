/*
 * Static helpers for reading manifest meta-data, finding the name of the running process, moving
 * the checked mark in a RecyclerView, and testing whether an Activity is still usable.
 */
package com.syrorio.app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.syrorio.razT.R;
import com.syrorio.razT.RazApplication;

import java.util.List;

public class AppUtils {

    public static String getMetaDataString(String key) {
        // Returned unchanged only when the package lookup throws; otherwise it is replaced by the
        // meta-data value, which is null for a missing key.
        String value = "razT_update";
        try {

            ApplicationInfo ai = RazApplication.getInstance().getPackageManager().getApplicationInfo(RazApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            if (ai != null) {
                value = ai.metaData.getString(key);
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return value;
    }


    public static String getCurrentProcessName(Context context) {
        String currentProcessName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 一直查询直到取到当前进程名
        do {
            // Queries the full process list again on each pass and returns only once the entry
            // whose pid equals Process.myPid() gives a non-empty name.
            List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : runningApps) {
                if (processInfo.pid == Process.myPid()) {
                    currentProcessName = processInfo.processName;
                    break;
                }
            }

        } while (TextUtils.isEmpty(currentProcessName));
        return currentProcessName;
    }

    public static void updateSelectedItem(RecyclerView recyclerView, int selectedItem) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int itemCount = recyclerView.getAdapter().getItemCount();
        // Bound rows get their check view and selected state set directly; rows without a bound
        // holder, such as off-screen ones, are marked changed so the adapter rebinds them.
        // Example: selectedItem 2 shows the check on row 2 and hides it on the rest.
        for (int i = 0; i < itemCount; i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder != null) {
                ImageView ivCheck = viewHolder.itemView.findViewById(R.id.iv_check);
                if (i == selectedItem) {
                    // Visibility only switches between VISIBLE and INVISIBLE; a check view set to
                    // GONE is left as it is.
                    if (ivCheck.getVisibility() == View.INVISIBLE) {
                        ivCheck.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ivCheck.getVisibility() == View.VISIBLE) {
                        ivCheck.setVisibility(View.INVISIBLE);
                    }

                }

                boolean selected = i == selectedItem;
                viewHolder.itemView.setSelected(selected);
            } else {
                adapter.notifyItemChanged(i);
            }
        }
    }


    public static boolean isActivityAlive(Activity activity) {
        // False once finishing has begun or the Activity is destroyed.
        return !(activity.isFinishing() || activity.isDestroyed());
    }


}
