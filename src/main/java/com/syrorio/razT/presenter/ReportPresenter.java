/*
 * Sends a problem text through ApiRepository's sendResetSms and submits a phone and captcha
 * through loginWithCaptcha, reporting failures and login outcomes to an AuthView. Both methods add
 * to disposables, so attachView must run first.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;
import com.syrorio.razT.view.AuthView;
import com.syrorio.app.util.LogUtil;

import javax.inject.Inject;

public class ReportPresenter extends BasePresenter<AuthView> {
    @Inject
    ApiRepository repository;

    @Inject
    public ReportPresenter() {
    }


    public void sendReport(String problem) {
        // Success is ignored, and only a failure reaches the view, as an auth message.
        disposables.add(repository.sendResetSms(problem).subscribe(resultEntity -> {

        }, throwable -> {
            view.showAuthMessage(throwable.getMessage());
            LogUtil.logInfo(throwable.getMessage());
        }));

    }

    public void submitResult(String phone, String captcha) {
        view.hideProgress();
        // The returned token is not read: success reports showAuthResult(true, null) and failure
        // reports false with the error message, each after showProgress.
        disposables.add(repository.loginWithCaptcha(phone, captcha).subscribe(logingTokenAuthEntityResultEntity -> {
            view.showProgress();
            view.showAuthResult(true, null);
        }, throwable -> {
            view.showProgress();
            view.showAuthResult(false, throwable.getMessage());
            LogUtil.logInfo(throwable.getMessage());
        }));
    }
}
