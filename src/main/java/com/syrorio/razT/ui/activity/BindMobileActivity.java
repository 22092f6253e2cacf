/*
 * Screen for binding a phone number with a verification code. Both input fields share this
 * activity as their TextWatcher, so every edit refreshes phone and validateCode and toggles the
 * bind button. Tapping the code button validates the phone and starts a 60-second countdown that
 * calls presenter.sendReport; tapping bind calls presenter.submitResult. The presenter answers
 * through showAuthMessage, which aborts the countdown and restores the inputs, and showAuthResult,
 * which on success finishes or moves on according to the flag extra. The presenter is attached in
 * initViews and detached in onDestroy, which also disposes the timer.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import com.syrorio.razT.presenter.ReportPresenter;
import com.syrorio.razT.view.AuthView;
import com.syrorio.app.util.InputValidator;
import com.syrorio.app.util.SessionCache;
import com.syrorio.razT.util.event.BindSuccessEvent;

import framework.rx.event.bus.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 绑定手机号码
 */
public class BindMobileActivity extends BaseLoadingActivity
        implements AuthView, TextWatcher {


    @BindView(R.id.tv_validate)
    TextView tvValidate;
    @BindView(R.id.tv_bind_mobile)
    TextView tvBindMobile;
    @BindView(R.id.et_phone)
    PhoneEditText etPhone;
    @BindView(R.id.et_validate)
    EditText etValidate;
    @Inject
    ReportPresenter presenter;
    @Inject
    SessionCache userManager;

    /**
     * Kept so showAuthMessage and onDestroy can stop the countdown; replaced on each
     * startCountdown.
     */
    Disposable timerDisposable;

    String phone;
    String validateCode;
    /**
     * Stays 0 unless launched through launchWithFlag; a value of 1 sends a successful bind on to
     * ResetPasswordActivity.
     */
    int flag =0;


    private void startCountdown() {
        // interval(0, 1s) with take(61) emits 0..60, mapped to 60..0, so the label reads 60 at
        // once and 0 after 60 seconds, after which onComplete re-enables the button. doOnSubscribe
        // runs once at subscription, before the first tick, to lock the phone field and button and
        // send the request. Ticks arrive off the main thread, hence the observeOn before any view
        // is touched.
        timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(aLong -> 60 - aLong)
                .doOnSubscribe(
                        disposable -> {
                            etPhone.setTextColor(getResources().getColor(R.color.textTitle));
                            etPhone.setEnabled(false);
                            presenter.sendReport(phone);
                            tvValidate.setEnabled(false);
                            tvValidate.setTextColor(getResources().getColor(R.color.textTitle));
                            tvValidate.setBackgroundResource(R.drawable.get_validate_code_background_countdown);
                        }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        aLong -> tvValidate.setText(String.format(getString(R.string.login_count_down), aLong)),
                        Throwable::printStackTrace,
                        () -> {
                            tvValidate.setText(R.string.tv_get_auth_code);
                            tvValidate.setTextColor(getResources().getColor(R.color.colorPrimary));
                            tvValidate.setEnabled(true);
                            tvValidate.setBackgroundResource(R.drawable.get_validate_code_background_normal);
                        }
                );
    }


    private void readIntentFlag(){
        // A missing extra yields 0.
        flag = getIntent().getIntExtra("flag",0);
    }
    public static void launch(Context context) {
        Intent intent = new Intent(context, BindMobileActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs for edits in either field, so both values are re-read each time rather than taken
        // from s.
        phone = etPhone.getNonSeparatorText();
        validateCode = etValidate.getText().toString();
        // Bind is enabled only when both values are non-empty; the phone format is not checked
        // here.
        if(!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(validateCode)){
            tvBindMobile.setEnabled(true);
            tvBindMobile.setTextColor(getResources().getColor(R.color.white));
            tvBindMobile.setBackgroundResource(R.drawable.bg_bt_btn_allwhite);
        }else {
            tvBindMobile.setEnabled(false);
            tvBindMobile.setTextColor(getResources().getColor(R.color.textLine));
            tvBindMobile.setBackgroundResource(R.drawable.bg_bt_btn_bgdisable);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @OnClick({R.id.tv_validate, R.id.tv_bind_mobile})
    public void click(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_validate:
                // phone is null until the first edit, and TextUtils.isEmpty treats null as empty,
                // so tapping before typing shows the empty-phone error.
                if (TextUtils.isEmpty(phone)) {
                    showErrorMessage(getResources().getString(R.string.error_phone_empty));
                } else if (!InputValidator.isValidPhone(phone)) {
                    showErrorMessage(getResources().getString(R.string.error_phone));
                } else {
                    startCountdown();
                }
                break;
            case R.id.tv_bind_mobile:
                // Reachable only while the button is enabled, meaning both values were non-empty
                // at the last edit.
                presenter.submitResult(phone,validateCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void showAuthMessage(String message) {
        // Disposing cancels the countdown, so its completion callback never runs; the reset below
        // does that job instead.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        etPhone.setEnabled(true);
        etPhone.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        tvValidate.setText("获取验证码");
        tvValidate.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvValidate.setEnabled(true);
        tvValidate.setBackgroundResource(R.drawable.get_validate_code_background_normal);
        DialogHelper.showSimpleDialog(this.context, null, message, getResources().getString(R.string.yuan_btn_ok), true, v -> {
        });
    }

    @Override
    public void showAuthResult(boolean result, String message) {
        if (result) {
            // The cached teacher's username takes the new phone before BindSuccessEvent notifies
            // listeners.
            SessionCache.getCurrentTeacher().username = phone;
            EventBus.getInstance().post(new BindSuccessEvent());
            // A flag of 1 opens ResetPasswordActivity and keeps this screen; any other value
            // finishes it. The toast shows in both cases.
            if (flag==1){
                ResetPasswordActivity.start(this.context);
            }else {
                finish();
            }
            showToast("绑定成功!");
        } else {
            DialogHelper.showSimpleDialog(this.context,
                null,
                message,
                getResources().getString(R.string.yuan_btn_ok),
                true,
                v -> {

                });
        }
    }

    public static void launchWithFlag(Context context, int flag) {
        Intent intent = new Intent(context, BindMobileActivity.class)
                .putExtra("flag",flag);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Stops the interval so no tick touches views after destruction.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);
        tvTitleTitle.setText("绑定手机号");
        tvBindMobile.setEnabled(false);
        // Both fields register the same watcher, this activity.
        etValidate.addTextChangedListener(this);
        etPhone.addTextChangedListener(this);
        readIntentFlag();
    }
}
