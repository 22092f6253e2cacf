/*
 * Keeps one LoadingDialog per activity and drives it through the ProgressView callbacks. The
 * dialog is created lazily and reused afterwards, and only when context is set and AppUtils
 * reports the activity alive.
 */
package com.syrorio.razT.ui.activity;

import android.app.Activity;
import android.content.Context;

import com.syrorio.razT.customview.dialog.LoadingDialog;
import com.syrorio.razT.view.ProgressView;
import com.syrorio.app.util.AppUtils;

public abstract class BaseLoadingActivity extends BaseActivity implements ProgressView {

  protected LoadingDialog loadingDialog;

  @Override public void showProgress() {
    if (loadingDialog != null) loadingDialog.dismissLoading();
  }

  @Override public void hideProgress() {
    // The cast requires the context field to hold an Activity.
    if (context != null && AppUtils.isActivityAlive((Activity)context)) {
      if (loadingDialog == null) {
        loadingDialog = new LoadingDialog(context);
      }
      loadingDialog.showLoading();
    }
  }
}
