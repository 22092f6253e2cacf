/*
 * Reacts to share callbacks: each logs a marker line, and onResult and onError also ask the held
 * InviteStudentActivity to show a toast; start and cancel only log.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.app.util.LogUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class InviteStudentShareListener implements UMShareListener {
    final InviteStudentActivity activity;

    InviteStudentShareListener(InviteStudentActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onStart(SHARE_MEDIA platform) {
        LogUtil.logInfo("----share start");
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        LogUtil.logInfo("----share result");
        activity.showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // If the Throwable carries no message, string concatenation logs the text null.
        LogUtil.logInfo("----share error----" + t.getMessage());
        activity.showToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        LogUtil.logInfo("----share cancel");
    }
}
