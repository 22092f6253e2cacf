package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;
import com.syrorio.razT.view.AuthView;
import com.syrorio.razT.view.ReportView;
import com.syrorio.app.util.InputValidator;
import com.syrorio.app.util.LogUtil;

import javax.inject.Inject;

public class ReportPresenter extends BasePresenter<AuthView> {
    @Inject
    ApiRepository repository;

    @Inject
    public ReportPresenter() {
    }


    /**
     * A successful response is ignored. Only a failure reaches the view, as an auth message.
     */
    public void sendReport(String problem) {
        disposables.add(repository.sendResetSms(problem).subscribe(resultEntity -> {

        }, throwable -> {
            view.showAuthMessage(throwable.getMessage());
            LogUtil.logInfo(throwable.getMessage());
        }));

    }

    /**
     * Any response counts as authenticated with no message. A failure passes false along with the
     * throwable's message.
     */
    public void submitResult(String phone, String captcha) {
        view.showLoading();
        disposables.add(repository.loginWithCaptcha(phone, captcha).subscribe(logingTokenAuthEntityResultEntity -> {
            view.hideLoading();
            view.showAuthResult(true, null);
        }, throwable -> {
            view.hideLoading();
            view.showAuthResult(false, throwable.getMessage());
            LogUtil.logInfo(throwable.getMessage());
        }));
    }

    public void submitFeedback(String email, String remark, String type) {
        ReportView view = (ReportView) this.view;

        // The email argument is checked with isValidPhone. Input that fails resets the report view
        // and sends nothing.
        if (!InputValidator.isValidPhone(email)) {
            view.resetReport();
            return;
        }

        view.hideProgress();
        disposables.add(repository.sendFeedback(email, remark, type)
                .subscribe(resultEntity -> {
                    view.showProgress();
                    view.onFinish();
                }, (Throwable throwable) -> {
                    view.showProgress();
                    LogUtil.logInfo(throwable.getMessage());
                    view.showToast2(throwable.getMessage());
                }));

    }
}
