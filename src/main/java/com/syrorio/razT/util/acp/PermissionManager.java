/*
 * Requests runtime permissions for an activity and reports the outcome to a PermissionCallback.
 * The request method first checks each permission, and when every permission is already held it
 * calls onGranted at once, without adding any fragment. Otherwise it adds a headless
 * RequestFragment that carries the missing permissions and the callback. That fragment asks for
 * the permissions in onStart, turns the system's answer into granted or a list of denied
 * permissions, and removes itself.
 */
package com.syrorio.razT.util.acp;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks an activity's user for runtime permissions and reports the answer to a callback.
 * Permissions already granted are not asked again; the rest are requested through a headless
 * fragment added to the activity, which receives the system's answer.
 */
public class PermissionManager {
    private static final String FRAGMENT_TAG = "PermissionManager";
    private static final int REQUEST_CODE = 0x5a1;

    private final Activity activity;

    private PermissionManager(Activity activity) {
        this.activity = activity;
    }

    public static PermissionManager getInstance(Activity activity) {
        // Each call returns a new manager, so no state carries over between requests.
        return new PermissionManager(activity);
    }

    public void request(PermissionRequest request, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : request.permissions) {
            // Only the permissions not yet held go to the fragment. For example, with CAMERA
            // granted and storage not granted, only the storage permission is requested, and only
            // it can appear in onDenied.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.callback = callback;
        FragmentManager manager = activity.getFragmentManager();
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Requests the permissions once attached, passes the answer on and removes itself.
     */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onStart() {
            super.onStart();
            // A fragment whose fields were never set, or were cleared after an answer, asks for
            // nothing.
            if (permissions != null && callback != null) {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] requested, int[] grantResults) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            List<String> denied = new ArrayList<>();
            // An empty answer, such as one from an interrupted request, counts every asked
            // permission as denied. A missing grant result counts its permission as denied too.
            if (requested.length == 0 && permissions != null) {
                for (String permission : permissions) {
                    denied.add(permission);
                }
            }
            for (int i = 0; i < requested.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(requested[i]);
                }
            }
            // The callback and the permissions are cleared before the fragment is removed, so a
            // repeated answer or a later onStart calls nothing a second time.
            PermissionCallback result = callback;
            callback = null;
            permissions = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                result.onGranted();
            } else {
                result.onDenied(denied);
            }
        }
    }
}
