/*
 * Second step of password recovery: it collects a new password twice for the phone number passed
 * in by start. The commit button is enabled only while both fields are non-empty. Pressing it
 * hands the phone number and both fields to LoginPresenter2.login. The presenter's WaitView
 * callbacks move focus and the keyboard to the field needing attention, or report success and
 * close the screen.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.PasswordEditText;
import com.syrorio.razT.presenter.LoginPresenter2;
import com.syrorio.razT.view.WaitView;

import javax.inject.Inject;

/**
 * <pre>
 *     忘记密码 - 设置新密码
 * </pre>
 */
public class ForgetPwdResetActivity extends BaseLoadingActivity implements TextWatcher, WaitView {
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.et_new_pwd)
    PasswordEditText etNewPwd;
    @BindView(R.id.et_re_pwd)
    PasswordEditText etRePwd;

    @Inject
    LoginPresenter2 presenter;

    String newPassword;
    String rePassword;
    String phone;

    /**
     * The phone number travels as the "phone" extra, which initViews reads back.
     */
    public static void start(Context context,String phone) {
        Intent intent = new Intent(context, ForgetPwdResetActivity.class).putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd_reset;
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);
        tvTitleTitle.setText("忘记密码");
        // Null if the screen was started without the "phone" extra.
        phone = getIntent().getStringExtra("phone");
        etNewPwd.addTextChangedListener(this);
        etRePwd.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields share this watcher, so every edit re-reads both values. The button reflects
        // the pair, not just the field that changed.
        newPassword = etNewPwd.getText().toString();
        rePassword = etRePwd.getText().toString();
        if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(rePassword)) {
            tvCommit.setEnabled(false);
            tvCommit.setTextColor(getResources().getColor(R.color.color_cccccc));
            tvCommit.setBackgroundResource(R.drawable.btn_solid_gray_20dp);
        } else {
            tvCommit.setEnabled(true);
            tvCommit.setTextColor(getResources().getColor(R.color.white));
            tvCommit.setBackgroundResource(R.drawable.btn_solid_red_20dp);
        }
    }

    @OnClick(R.id.tv_commit)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // The presenter receives the edit views themselves rather than the cached strings.
                presenter.login(phone,etNewPwd, etRePwd);
                break;
        }
    }

    @Override
    public void showWait() {
        // Called by the presenter to send the user back to the new-password field with the
        // keyboard open.
        etNewPwd.setFocusable(true);
        etNewPwd.requestFocus();
        showKeyboard();
    }

    @Override
    public void hideWait() {
        // Success path: tells the user the password changed and closes the screen.
        showToast("修改密码成功!");
        finish();
    }

    @Override
    public void onRetry() {
        // Same as showWait, but for the confirmation field.
        etRePwd.setFocusable(true);
        etRePwd.requestFocus();
        showKeyboard();
    }

    @Override
    protected void onDestroy() {
        // Detached before the activity is torn down so later presenter results do not reach a
        // destroyed view.
        presenter.detachView();
        super.onDestroy();
    }

}
