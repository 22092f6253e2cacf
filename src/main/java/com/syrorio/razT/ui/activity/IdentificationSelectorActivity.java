/*
 * Screen with three buttons: one closes it, one asks the injected presenter to validate the
 * account, and one opens ValidateActivity. The presenter reports back through the ShareView
 * callbacks, which show either the URL or an error message in a one-button dialog. The presenter
 * is attached in initViews() and detached in onDestroy().
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.presenter.ValidatePresenter;
import com.syrorio.razT.view.ShareView;

import javax.inject.Inject;

public class IdentificationSelectorActivity extends BaseLoadingActivity implements ShareView {
  @Inject
  ValidatePresenter presenter;

  public static void start(Context context) {
    Intent intent = new Intent(context, IdentificationSelectorActivity.class);
    context.startActivity(intent);
  }

  @OnClick(value = {R.id.btn_not_validate, R.id.btn_invite_validate, R.id.btn_validate})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.btn_not_validate:
        finish();
        break;
      case R.id.btn_invite_validate:
        presenter.validateAccount();
        break;
      case R.id.btn_validate:
        ValidateActivity.start(context);
        break;
    }
  }

  @Override
  public void showShareUrl(String url) {
    // The empty listener only dismisses the dialog, so the user stays on this screen and can pick
    // again.
    DialogHelper.showSimpleDialog(context, null, url, "我知道了", false, v -> {
    });
  }

  @Override
  public void showShareError(String message) {
    // On an error, confirming the dialog also closes this screen.
    DialogHelper.showSimpleDialog(context, null, message, "我知道了", false, v -> finish());
  }

  @Override
  public void initInjector() {
    appComponent.inject(this);
  }

  @Override
  protected void onDestroy() {
    // Detaching here, before the base teardown, pairs with the attach in initViews().
    presenter.detachView();
    super.onDestroy();
  }

  @Override
  protected void initViews() {
    setStatusBarFlags(true, false);
    presenter.attachView(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.act_identification_selector;
  }
}
