/*
 * First step of password recovery: the user enters a phone number, requests an SMS code and
 * submits phone and code to LoginPresenter3. Requesting a code sends it and starts a 60-second
 * countdown on the code button, during which the phone field and button are locked. The
 * presenter's AuthResultView callbacks end the countdown, restore the controls and show a dialog,
 * or move on to ForgetPwdResetActivity when the code is accepted. onDestroy disposes the countdown
 * and detaches the presenter.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.PhoneEditText;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.presenter.LoginPresenter3;
import com.syrorio.razT.view.AuthResultView;
import com.syrorio.app.util.InputValidator;
import com.syrorio.app.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * <pre>
 *     忘记密码 - 验证手机号
 * </pre>
 */
public class ForgetPwdValidateActivity extends BaseLoadingActivity implements TextWatcher,
        AuthResultView {

    @BindView(R.id.et_phone)
    PhoneEditText etPhone;
    @BindView(R.id.et_validate)
    EditText etValidate;
    @BindView(R.id.tv_validate)
    TextView tvValidate;

    @Inject LoginPresenter3 presenter;

    /**
     * Kept so showRegisterResult and onDestroy can stop a countdown that is still running.
     */
    Disposable countdownDisposable;

    /**
     * Updated only by afterTextChanged, so it stays null until the user types. The checks in
     * click() treat null as empty.
     */
    String phone;
    String code;

    public static void start(Context context) {
        Intent intent = new Intent(context, ForgetPwdValidateActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd_validate;
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);
        tvTitleTitle.setText("忘记密码");
        tvTitleRight.setText("下一步");
        tvTitleRight.setEnabled(false);
        tvTitleRight.setTextColor(Color.LTGRAY);
        etValidate.addTextChangedListener(this);
        etPhone.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields share this watcher. Each edit re-reads both values and enables "下一步" only
        // when phone and code are both non-empty.
        phone = etPhone.getNonSeparatorText();
        code = etValidate.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            tvTitleRight.setTextColor(Color.LTGRAY);
            tvTitleRight.setEnabled(false);
        } else {
            tvTitleRight.setTextColor(getResources().getColor(R.color.color_ff5a5a));
            tvTitleRight.setEnabled(true);
        }
    }

    @OnClick({R.id.tv_validate, R.id.tvTitleRight})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_validate:
                // The same two phone checks guard both buttons: an empty phone, then an invalid
                // one, each shows its own message.
                if(TextUtils.isEmpty(phone)) {
                    showErrorMessage(getResources().getString(R.string.tip_phone_not_empty));
                }else if(!InputValidator.isValidPhone(phone)) {
                    showErrorMessage(getResources().getString(R.string.tip_input_right_phone));
                }else{
                    startCountdown();
                }
                break;
            case R.id.tvTitleRight:
                if(TextUtils.isEmpty(phone)) {
                    showErrorMessage(getResources().getString(R.string.tip_phone_not_empty));
                }else if(!InputValidator.isValidPhone(phone)) {
                    showErrorMessage(getResources().getString(R.string.tip_input_right_phone));
                }else {
                    // Submits the typed code; the result comes back through showLoginResult.
                    presenter.submitLogin(phone, code);
                }
                break;
        }
    }

    private void startCountdown() {
        // interval(0, 1 s) emits 0, 1, 2 and so on, starting immediately. take(61) stops after 61
        // values, and the map turns them into 60, 59 … 0. So the button counts down from 60 to 0
        // over about a minute and then completes.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 60 - aLong;
                    }
                })
                .doOnSubscribe(disposable -> {
                    etPhone.setTextColor(getResources().getColor(R.color.color_999999));
                    etPhone.setEnabled(false);
                    tvValidate.setEnabled(false);
                    tvValidate.setTextColor(getResources().getColor(R.color.color_999999));
                    tvValidate.setBackgroundResource(R.drawable.btn_stroke_toumin_gray_20dp);
                    presenter.sendSmsCode(phone);
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        tvValidate.setText(String.format(getResources().getString(R.string.time_countdown),aLong));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // On completion the button gets its original label and enabled style back.
                        tvValidate.setText(R.string.get_validate_code);
                        tvValidate.setTextColor(getResources().getColor(R.color.colorAccent));
                        tvValidate.setEnabled(true);
                        tvValidate.setBackgroundResource(R.drawable.btn_stroke_blue_20dp);
                    }
                });
    }

    @Override
    public void showRegisterResult(boolean isSuccess, String errorMsg) {
        // Stops any running countdown so its completion cannot overwrite the controls restored
        // below.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        etPhone.setEnabled(true);
        etPhone.setTextColor(getResources().getColor(R.color.color_333333));
        tvValidate.setText("获取验证码");
        tvValidate.setTextColor(getResources().getColor(R.color.colorAccent));
        tvValidate.setBackgroundResource(R.drawable.btn_stroke_blue_20dp);
        tvValidate.setEnabled(true);
        // The dialog shows the presenter's message. Confirming it closes the screen only when
        // isSuccess is true.
        DialogHelper.showSimpleDialog(context, null, errorMsg,
                getResources().getString(R.string.btn_confirm), false, v -> {
                    if (isSuccess)
                        finish();
                });
    }

    @Override
    public void showLoginResult(boolean isSuccess, String errorMsg) {
        if (isSuccess) {
            // The verified phone number is passed on, and this screen finishes, so back from the
            // reset screen does not return here.
            ForgetPwdResetActivity.start(context,phone);
            finish();
        } else {
            LogUtil.logInfo(errorMsg);
            DialogHelper.showSimpleDialog(context, null, errorMsg,
                    getResources().getString(R.string.btn_confirm), true, v -> {});
        }
    }
    @Override
    protected void onDestroy() {
        // Disposing stops the ticks from touching views after the activity is destroyed.
        if (countdownDisposable != null && !countdownDisposable.isDisposed())
            countdownDisposable.dispose();
        presenter.detachView();
        super.onDestroy();
    }
}
