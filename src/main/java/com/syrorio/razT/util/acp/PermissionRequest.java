/*
 * Holds the list of permissions that PermissionManager asks for in a single request. The list is
 * set through the builder.
 */
package com.syrorio.razT.util.acp;

/**
 * The runtime permissions to ask for together.
 */
public class PermissionRequest {
    final String[] permissions;

    private PermissionRequest(String[] permissions) {
        this.permissions = permissions;
    }

    public static class PermissionRequestBuilder {
        /**
         * With no permissions set, the built request is an empty list, and PermissionManager
         * reports onGranted for it at once.
         */
        private String[] permissions = new String[0];

        public PermissionRequestBuilder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(permissions);
        }
    }
}
