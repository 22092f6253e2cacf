/*
 * Binds BaseDialogActivity's two status-bar holder views with plain findViewById, so either stays
 * null when the layout lacks that id, which is why the activity null-checks them. unbind clears
 * both fields once and throws if called again.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;

import butterknife.Unbinder;

import com.syrorio.razT.R;

public class BaseDialogActivity_ViewBinding implements Unbinder {
  private BaseDialogActivity target4;

  public BaseDialogActivity_ViewBinding(BaseDialogActivity targetBaseDialog, View source) {
    this.target4 = targetBaseDialog;

    targetBaseDialog.statusBarHolderL = source.findViewById(R.id.layout_status_bar_holder_l);
    targetBaseDialog.statusBarHolder = source.findViewById(R.id.layout_status_bar_holder);
  }

  @Override
  public void unbind() {
    BaseDialogActivity targetBaseDialog = this.target4;
    if (targetBaseDialog == null) throw new IllegalStateException("Bindings already cleared.");
    this.target4 = null;

    targetBaseDialog.statusBarHolderL = null;
    targetBaseDialog.statusBarHolder = null;
  }
}
