/*
 * Handles sign-up for a SaveResultView. It asks the server to send a verification code to a phone
 * number, and it submits the registration once the local input checks pass.
 */
package com.syrorio.razT.presenter;

import android.text.TextUtils;

import com.syrorio.razT.data.ApiRepository;
import com.syrorio.razT.view.SaveResultView;
import com.syrorio.app.util.InputValidator;
import com.syrorio.app.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class RegisterPresenter extends BasePresenter<SaveResultView> {
    @Inject
    ApiRepository apiRepository;

    @Inject
    public RegisterPresenter() {
    }

    public void sendValidateCode(String phone) {

        // phone is sent as given with no local check. Success shows a fixed toast and failure goes
        // to showSaveError.
        disposables.add(apiRepository.sendResetSms(phone)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(resultEntity -> {
                    view.showToast("验证码发送成功");
                }, (Throwable throwable) -> {
                    view.showSaveError(throwable.getMessage());
                    LogUtil.logInfo(throwable.getMessage());
                }));

    }


    /**
     * Checks run in the order password, code, inviterPhone, and the first failure returns before any
     * request. inviterPhone goes through isValidPhone only when it is non-empty, so an empty value
     * passes.
     */
    public void register(String mobile, String vcode, String password, String inviterPhone) {

        if (!InputValidator.validatePassword(view, password)) {
            return;
        }

        if (TextUtils.isEmpty(vcode)) {
            view.showToast("请输入验证码");
            return;
        }

        if (!TextUtils.isEmpty(inviterPhone) && !InputValidator.isValidPhone(inviterPhone)) {
            return;
        }


        // Reached only after every check has passed. hideProgress comes before the request, and
        // showProgress opens both callbacks.
        view.hideProgress();
        // The repository call takes password before vcode, the reverse of this method's parameter
        // order. mobile is not checked locally.
        disposables.add(apiRepository.register(mobile, password, vcode, inviterPhone)
                .subscribe(entity -> {
                    view.showProgress();
                    view.showToast("注册成功");
                    // A successful registration reports true with a null second argument.
                    view.showSaveResult(true, null);
                }, (Throwable throwable) -> {
                    view.showProgress();
                    view.showToast(throwable.getMessage());
                    LogUtil.logInfo(throwable.getMessage());
                }));

    }
}
