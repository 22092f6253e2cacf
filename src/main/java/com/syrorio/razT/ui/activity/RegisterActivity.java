/*
 * Registers an account from a phone number, SMS code, password and optional inviter phone. A
 * TextWatcher on the first three fields caches their values and enables the register button once
 * all are non-empty. The agreement checkbox also switches the button. The code button validates
 * the cached phone and starts a 60-second countdown that sends the code when it subscribes. The
 * presenter answers through SaveResultView: success stores the credentials and moves to
 * CompleteActivity, while an error cancels the countdown and resets the phone and code controls.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.InputValidator;
import com.syrorio.razT.customview.PasswordEditText;
import com.syrorio.razT.customview.PhoneEditText;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.presenter.RegisterPresenter;
import com.syrorio.razT.view.SaveResultView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 注册界面
 **/
public class RegisterActivity extends BaseLoadingActivity implements SaveResultView, TextWatcher, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.et_phone)
    PhoneEditText etPhone;

    @BindView(R.id.et_validate)
    EditText etValidate;

    @BindView(R.id.et_password)
    PasswordEditText etPassword;

    @BindView(R.id.et_visitor)
    PhoneEditText etVisitor;

    @BindView(R.id.tv_validate)
    TextView tvValidate;

    @BindView(R.id.tv_register)
    TextView tvRegister;

    @BindView(R.id.cb)
    CheckBox cb;

    /**
     * These fields are refreshed on every text change in afterTextChanged. The code button and
     * showSaveResult read them rather than re-reading the views.
     */
    String phone = "";
    String validateCode = "";
    String password = "";

    /**
     * Held so that showSaveError and onDestroy can stop an ongoing countdown.
     */
    Disposable countdownDisposable;

    @Inject
    RegisterPresenter presenter;

    @Inject
    AppPreferences userManager;

    @Override
    protected void initViews() {
        presenter.attachView(this);
        tvTitleTitle.setText("注册");
        etPhone.addTextChangedListener(this);
        etValidate.addTextChangedListener(this);
        etPassword.addTextChangedListener(this);
        // Starts disabled because all three fields are empty. afterTextChanged or the checkbox
        // enables it later.
        tvRegister.setClickable(false);
        cb.setOnCheckedChangeListener(this);
    }

    private void startCountdown() {

        // interval with an initial delay of 0 emits 0, 1, 2, … once a second. take(61) stops after
        // 61 values, and the map turns them into 60 down to 0. So the label shows 60 at once and 0
        // after 60 seconds, then completes.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(aLong -> (60 - aLong))
                .doOnSubscribe(disposable -> {
                    // Locks the phone field and the code button for the duration. The code is sent
                    // here, when the countdown is subscribed, before the first tick.
                    etPhone.setTextColor(getResources().getColor(R.color.black_CC));
                    etPhone.setEnabled(false);

                    tvValidate.setEnabled(false);
                    tvValidate.setTextColor(getResources().getColor(R.color.black_CC));
                    tvValidate.setBackgroundResource(R.drawable.shape_user_button_gray);

                    presenter.sendValidateCode(phone);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                            // Ticks are produced off the main thread, and observeOn moves them to
                            // the main thread before the label is touched.
                            tvValidate.setText(String.format(getResources().getString(R.string.text_countdown), aLong));
                        }, e -> e.printStackTrace(),
                        () -> {
                            // On completion the code button is restored. The phone field is
                            // re-enabled only in showSaveError.
                            tvValidate.setText(R.string.text_validate);
                            tvValidate.setTextColor(getResources().getColor(R.color.colorAccent));
                            tvValidate.setEnabled(true);
                            tvValidate.setBackgroundResource(R.drawable.shape_user_button_blue);
                        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, RegisterActivity.class);
        context.startActivity(starter);
    }

    /**
     * Switches the register button's colour, background and clickability as one unit so the look
     * always matches whether it can be pressed.
     */
    private void updateRegisterButton(boolean enable) {
        if (enable) {
            tvRegister.setTextColor(Color.WHITE);
            tvRegister.setBackgroundResource(R.drawable.shape_user_button_item);
            tvRegister.setClickable(true);
        } else {
            tvRegister.setTextColor(getResources().getColor(R.color.black_CC));
            tvRegister.setBackgroundResource(R.drawable.shape_user_button_item_unvalid);
            tvRegister.setClickable(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Watches the phone, code and password fields only, not the inviter field. The inviter's
        // value is therefore read at click time instead.
        validateCode = etValidate.getText().toString();
        password = etPassword.getText().toString();
        // getNonSeparatorText is used for the phone so that any separators the field shows are not
        // counted as digits.
        phone = etPhone.getNonSeparatorText();
        if (!TextUtils.isEmpty(validateCode) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(phone)) {
            updateRegisterButton(true);
        } else {
            updateRegisterButton(false);
        }
    }

    @OnClick({R.id.tv_register, R.id.tv_validate, R.id.tv_agreement})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                // The phone and code are re-read at click time, but the password comes from the
                // value afterTextChanged cached.
                phone = etPhone.getNonSeparatorText();
                validateCode = etValidate.getText().toString();

                String visitorPhone = etVisitor.getNonSeparatorText();

                // The inviter phone is optional. When empty it is passed through as is, and when
                // filled it must pass isValidPhone, otherwise only a toast is shown.
                if (!TextUtils.isEmpty(visitorPhone)) {
                    if (InputValidator.isValidPhone(visitorPhone)) {
                        presenter.register(phone, validateCode, password, visitorPhone);
                    } else {
                        showToast("输入的邀请人手机号不正确");
                    }
                } else {
                    presenter.register(phone, validateCode, password, visitorPhone);

                }


                break;
            case R.id.tv_validate:

                // Uses the phone cached by afterTextChanged. It checks first for an empty value,
                // then for an invalid one, before any code is sent.
                if (!TextUtils.isEmpty(phone)) {

                    if (InputValidator.isValidPhone(phone)) {
                        startCountdown();
                    } else {
                        showToast("输入的手机号不正确");
                    }

                } else {
                    showToast("请输入手机号");
                }
                break;

            case R.id.tv_agreement:
                WebActivity.start(context, "https://reading.example/static/agreement/teacher_app.html");
                break;
        }
    }

    @Override
    public void showSaveResult(boolean result, String msg) {
        // The entered phone and password are saved to preferences before moving on and closing
        // this screen. The result flag and message are not read.
        userManager.setUserPhone(phone);
        userManager.setPassword(password);
        CompleteActivity.start(context);
        finish();
    }


    @Override
    public void showSaveError(String errorMsg) {

        // Disposing stops the countdown without calling its completion callback, so the controls
        // are reset by hand below.
        if (countdownDisposable != null && !this.countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        etPhone.setEnabled(true);
        etPhone.setTextColor(getResources().getColor(R.color.black_33));

        tvValidate.setText("获取验证码");
        tvValidate.setTextColor(getResources().getColor(R.color.colorAccent));
        tvValidate.setEnabled(true);
        tvValidate.setBackgroundResource(R.drawable.shape_user_button_blue);
        DialogHelper.showSimpleDialog(context, null, errorMsg, getResources().getString(R.string.text_yes), true, v -> {
        });
    }


    @Override
    public void goBack() {
        super.goBack();
        // Hides the soft keyboard using the register button's window token after the base back
        // handling.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(tvRegister.getWindowToken(), 0);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Ticking the agreement enables the register button and unticking disables it,
        // independently of whether the text fields are filled.
        updateRegisterButton(isChecked);
    }

    @Override
    protected void onDestroy() {
        // Disposes the countdown so no further ticks update views of a destroyed activity, and
        // only then detaches the presenter.
        if (countdownDisposable != null && !this.countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        presenter.detachView();
        super.onDestroy();
    }
}
