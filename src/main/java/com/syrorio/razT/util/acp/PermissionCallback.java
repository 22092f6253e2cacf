package com.syrorio.razT.util.acp;

import java.util.List;

/**
 * The outcome of a permission request: all granted, or the permissions that were refused.
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied(List<String> permissions);
}
