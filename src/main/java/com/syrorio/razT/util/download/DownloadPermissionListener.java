/*
 * Receives Dexter's storage-permission result for one download request and decides whether to
 * start it. With all permissions granted it checks the network type: on Wi-Fi the download starts
 * at once. On mobile data it starts at once only when skipPrompt is set, otherwise a two-button
 * dialog asks first. An empty or any other network type shows a toast and starts nothing. Denied
 * permissions only show a storage hint.
 */
package com.syrorio.razT.util.download;

import android.content.Context;
import android.text.TextUtils;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener;
import com.syrorio.razT.R;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.app.util.NetworkUtils;
import com.syrorio.app.util.ToastUtil;
import com.syrorio.razT.util.toast.PermissionToast;

import zlc.season.rxdownload2.RxDownload;

class DownloadPermissionListener extends BaseMultiplePermissionsListener {
    /**
     * These are the arguments of the request, kept so that PermissionRetryCallback can replay
     * startDownload after the user confirms.
     */
    final RxDownload loader;
    final String url;
    final String fileName;
    final String savePath;
    final boolean skipPrompt;
    final Context context;
    final DownloadManager manager;

    DownloadPermissionListener(DownloadManager manager, Context context, RxDownload loader,
                               String url, String fileName, String savePath, boolean skipPrompt) {
        this.manager = manager;
        this.context = context;
        this.loader = loader;
        this.url = url;
        this.fileName = fileName;
        this.savePath = savePath;
        this.skipPrompt = skipPrompt;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            String networkType = NetworkUtils.getNetworkType(context);
            if (TextUtils.isEmpty(networkType)) {
                ToastUtil.show();
                return;
            }
            if (networkType.equals(NetworkUtils.TYPE_WIFI)) {
                manager.startDownload(loader, url, fileName, savePath);
            } else if (networkType.equals(NetworkUtils.TYPE_MOBILE)) {
                if (!skipPrompt) {
                    // The download is not started here; it starts only if the user picks the
                    // dialog's first button.
                    DialogHelper.buildTwoButtonDialog(
                            context,
                            context.getString(R.string.dialog_tips_title),
                            context.getString(R.string.dialog_tips_download_2G),
                            context.getString(R.string.dialog_tips_btn_continue),
                            context.getString(R.string.dialog_tips_btn_cancel),
                            false,
                            new PermissionRetryCallback(this)
                    ).show();
                } else {
                    manager.startDownload(loader, url, fileName, savePath);
                }
            } else {
                ToastUtil.show();
            }
        } else {
            PermissionToast.show(context, "下载需要存储权限");
        }
    }
}
