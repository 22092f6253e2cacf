/*
 * Phone-and-password login screen. Clicks either hand the two inputs to the presenter or open
 * registration, password recovery or web pages, and the presenter answers through LoginView. A
 * successful login stores the session and credentials, opens MainActivity and closes this screen,
 * while token problems move focus to the field that needs fixing.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.PasswordEditText;
import com.syrorio.razT.customview.PhoneEditText;
import com.syrorio.razT.presenter.PhoneLoginPresenter;
import com.syrorio.razT.view.LoginView;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.AppUtils;
import com.syrorio.app.util.ImageLoader2;
import com.syrorio.app.util.ScreenUtil;
import com.syrorio.app.util.SessionCache;
import com.syrorio.razT.util.event.CloseEvent;

import base.rx.bus.util.DelayedHandler;
import framework.rx.event.bus.EventBus;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.entity.UserToken;

public class LoginActivity extends BaseLoadingActivity implements LoginView {

  @BindView(R.id.et_password)
  PasswordEditText etPassword;
  @BindView(R.id.et_phone)
  PhoneEditText etPhone;
  @BindView(R.id.bg)
  ImageView bg;

  @Inject
  SessionCache teacherManager;
  @Inject
  AppPreferences userStore;
  @Inject
  PhoneLoginPresenter loginPresenter;

  @OnClick({R.id.btn_login, R.id.btn_register, R.id.btn_forget_pwd, R.id.tv_agreement,
      R.id.tv_login_error})
  void click(View view) {
    switch (view.getId()) {
      case R.id.btn_login:
        // The presenter receives the widgets themselves and reads their contents.
        loginPresenter.login(etPhone, etPassword);
        break;
      case R.id.btn_register:
        RegisterActivity.start(context);
        break;
      case R.id.btn_forget_pwd:
        ForgetPwdValidateActivity.start(context);
        break;
      case R.id.tv_agreement:
        WebActivity.start(context, "https://edu-portal.example/static/agreement/teacher_app.html");
        break;
      case R.id.tv_login_error:
        WebActivity
            .start(context, "https://edu-portal.example/static/loginerror/index.html");

        break;
    }
  }

  @Override
  protected void onDestroy() {
    loginPresenter.detachView();
    super.onDestroy();
  }

  @Override
  public void saveUserToken(UserToken token) {
    // The session is saved with the current clock time alongside the token's expires_in, so the
    // token's age can be measured from login.
    teacherManager
        .saveSession(token.token, token.expires_in,
            System.currentTimeMillis());
    // The phone is stored without its display separators; initViews() puts this value back into
    // the field on the next visit.
    userStore.setUserPhone(etPhone.getNonSeparatorText().trim());
    userStore.setUserToken(token.token);
    // Everything is stored before MainActivity is started, and finish() then keeps Back from
    // returning to the login screen.
    MainActivity.start(context, 103);

    finish();
  }

  @Override
  public void showSessionExpired() {
    etPassword.setFocusable(true);
    etPassword.requestFocus();
    showKeyboard();
  }

  @Override
  public void navigateLogin() {
    showErrorMessage(getResources().getString(R.string.token_invalid));
    etPhone.setFocusable(true);
    etPhone.requestFocus();
    showKeyboard();
  }

  @Override
  public void initInjector() {
    appComponent.inject(this);
  }

  @Override
  protected void initViews() {
    loginPresenter.attachView(this);
    setLayoutNoLimits();
    int[] pattern = new int[]{3, 4, 5};

    // The hint switches to a username prompt only for the one channel named in the manifest
    // metadata.
    if ("razT_ZHJY".equals(AppUtils.getMetaDataString("UMENG_CHANNEL"))) {
      etPhone.setHint("请输入用户名");
    }

    etPhone.setPattern(pattern);
    etPhone.setText(userStore.getPhone());
    DelayedHandler runner = new DelayedHandler(context);
    // CloseEvent is posted 200 ms after setup rather than at once.
    runner.postDelayed(() -> EventBus.getDefault().post(new CloseEvent()), 200);
    // Banner height is the width times 292/750; for example, 1080 px gives 420.48, truncated to
    // 420.
    ImageLoader2.setImageSize(bg, ScreenUtil.screenWidth,
        (int) (ScreenUtil.screenWidth * 292 / 750.f));
  }

  @Override
  public int getLayoutId() {
    return R.layout.act_login;
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, LoginActivity.class);
    // CLEAR_TOP with SINGLE_TOP reuses a login screen already in the task and removes the
    // activities above it, instead of stacking a new one.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    context.startActivity(intent);
  }

  @Override
  public void clearSession() {
    // clearSession only closes this screen.
    finish();
  }
}
