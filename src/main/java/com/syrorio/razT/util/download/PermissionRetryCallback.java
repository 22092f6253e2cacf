/*
 * Dialog callback for the mobile-data prompt: the first button starts the stored download, the
 * second drops it.
 */
package com.syrorio.razT.util.download;

import com.syrorio.razT.customview.dialog.DialogHelper;

class PermissionRetryCallback implements DialogHelper.ChoiceCallback {
    final DownloadPermissionListener outer;

    PermissionRetryCallback(DownloadPermissionListener outer) {
        this.outer = outer;
    }

    @Override
    public void onFirstButton() {
        // Reads the outer listener's fields, so the request started is the one that raised the
        // dialog.
        outer.manager.startDownload(outer.loader, outer.url, outer.fileName, outer.savePath);
    }

    @Override
    public void onSecondButton() {
    }
}
