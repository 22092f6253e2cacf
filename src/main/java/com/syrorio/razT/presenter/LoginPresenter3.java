/*
 * Drives an AuthResultView through sending an SMS code and then logging in with phone and captcha
 * through ApiRepository. Both methods return early when no view is attached and keep their
 * subscription in the inherited disposables.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.api.service.base.ThrowableResult;
import com.syrorio.razT.data.ApiRepository;
import com.syrorio.app.util.LogUtil;
import com.syrorio.razT.view.AuthResultView;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.base.ResultEntity;

public class LoginPresenter3 extends BasePresenter<AuthResultView> {
    @Inject
    ApiRepository userRepository;

    @Inject
    public LoginPresenter3() {

    }

    public void sendSmsCode(String phone) {
        if (view == null) {
            return;
        }
        // The success callback is empty, so the view only hears from sendSmsCode through the error
        // path.
        disposables.add(userRepository.sendRegisterSms(phone).subscribe(new Consumer<ResultEntity>() {
            @Override
            public void accept(ResultEntity entity) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.logInfo(throwable.getMessage());

                // The throwable is cast to ThrowableResult to read its status: status 1024 is
                // reported as showRegisterResult(true, message) and any other status as false,
                // both with the throwable's message.
                ThrowableResult result = (ThrowableResult) throwable;
                if(result.getStatus() == 1024) {
                    view.showRegisterResult(true, throwable.getMessage());
                } else {
                    view.showRegisterResult(false, throwable.getMessage());
                }
            }
        }));
    }

    public void submitLogin(String phone, String captcha) {
        if (view == null) {
            return;
        }
        // hideProgress runs before the request and showProgress in both callbacks; success passes
        // true with a null message, failure passes false with the error text.
        view.hideProgress();
        disposables.add(userRepository.verifyPhoneCaptcha(phone, captcha).subscribe(new Consumer<ResultEntity>() {
            @Override
            public void accept(ResultEntity entity) throws Exception {
                view.showProgress();
                view.showLoginResult(true, null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showProgress();
                view.showLoginResult(false, throwable.getMessage());
                LogUtil.logInfo(throwable.getMessage());
            }
        }));
    }

}
