/*
 * A password-change screen with three password fields: the old one, the new one and the new one
 * repeated. Tapping the right-hand title text hands all three fields to the presenter. The
 * presenter answers through the StepView callbacks. Three of them move focus and the keyboard to
 * one field, and onStepTwo shows a toast, opens MainActivity and closes this screen. The presenter
 * is injected through initInjector, attached in initViews and detached in onDestroy, so it must
 * already be injected by the time initViews runs.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.PasswordEditText;
import com.syrorio.razT.presenter.PasswordPresenter;
import com.syrorio.razT.view.StepView;

import javax.inject.Inject;

public class ResetPasswordActivity extends BaseLoadingActivity implements StepView {


    @Inject
    PasswordPresenter presenter;

    @BindView(R.id.et_old_pwd)
    PasswordEditText etOldPwd;

    @BindView(R.id.et_new_pwd)
    PasswordEditText etNewPwd;

    @BindView(R.id.et_re_pwd)
    PasswordEditText etRePwd;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ResetPasswordActivity.class));
    }

    @Override
    public void onStepOne() {
        // Calling setFocusable(true) first matters because requestFocus has no effect on a view
        // that cannot take focus.
        etNewPwd.setFocusable(true);
        etNewPwd.requestFocus();
        showKeyboard();
    }

    @Override
    public void onStepTwo() {
        showToast3("修改成功，请重新登陆");
        // finish() follows the start call, so Back from MainActivity does not return to this form.
        MainActivity.start(context, 104);
        finish();
    }

    @Override
    public void onStepThree() {
        etRePwd.setFocusable(true);
        etRePwd.requestFocus();
        showKeyboard();
    }

    @Override
    public void onStepFour() {
        etOldPwd.setFocusable(true);
        etOldPwd.requestFocus();
        showKeyboard();
    }

    @Override
    protected void onDestroy() {
        // Detaches before super.onDestroy. This pairs with the attachView call in initViews.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);
        setTitle("修改密码");
        tvTitleRight.setText("完成");
        tvTitleRight.setOnClickListener(v -> {
            // The views themselves go to the presenter, not their text. The result comes back
            // through the four step callbacks above.
            presenter.submitPasswordChange(etOldPwd, etNewPwd, etRePwd);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }
}
