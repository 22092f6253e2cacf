/*
 * Requests runtime permissions. Below Android M, where permissions are granted at install, every
 * method reports success at once. Otherwise, the static storage and camera helpers pass a request
 * to the acp PermissionManager and report through its callback. The instance method
 * requestPermission checks a single permission directly. If the permission is missing, it starts
 * the system request and returns false.
 */
package com.syrorio.app.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.syrorio.razT.util.acp.PermissionManager;
import com.syrorio.razT.util.acp.PermissionCallback;
import com.syrorio.razT.util.acp.PermissionRequest;

public class PermissionUtil {
    /**
     * Created eagerly; only requestPermission needs an instance, since the other methods are
     * static.
     */
    private static PermissionUtil instance = new PermissionUtil();

    public static PermissionUtil getInstance() {
        return instance;
    }

    public static void requestStoragePermission(Activity activity, PermissionCallback callback) {
        // onGranted runs synchronously on the caller's thread before this method returns, so
        // callers must be ready for the callback during the call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onGranted();
            return;
        }
        // Read and write storage are requested together in one request, so the callback reports on
        // both.
        PermissionRequest permissionRequest = new PermissionRequest.PermissionRequestBuilder().setPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).build();
        PermissionManager.getInstance(activity).request(permissionRequest, callback);
    }

    @TargetApi(23)
    public boolean requestPermission(Activity activity, String mPermission, int requestCode) {
        //低版本，直接返回true
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        int permissionCheck = ContextCompat.checkSelfPermission(activity, mPermission);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // Both branches send the same request; the rationale check only changes the log
            // message.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, mPermission)) {
                LogUtil.logInfo("Displaying " + mPermission + " permission rationale to provide additional context.");
                ActivityCompat.requestPermissions(activity, new String[]{mPermission}, requestCode);
            } else {
                LogUtil.logInfo("permission has not been granted yet " + mPermission + " Request it directly.");
                ActivityCompat.requestPermissions(activity, new String[]{mPermission}, requestCode);
            }
            // false means the request is pending; the outcome arrives in the activity's
            // onRequestPermissionsResult with the same requestCode.
            return false;
        }
        return true;

    }
    public static void requestCameraPermission(Activity activity, PermissionCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onGranted();
            return;
        }
        PermissionRequest permissionRequest = new PermissionRequest.PermissionRequestBuilder().setPermissions(
                Manifest.permission.CAMERA).build();
        PermissionManager.getInstance(activity).request(permissionRequest, callback);
    }
}
