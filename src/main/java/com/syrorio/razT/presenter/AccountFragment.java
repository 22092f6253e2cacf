/*
 * Presenter with one action: submitFeedback checks the phone, then sends the phone, content and
 * image URLs through the repository. The subscription goes into disposables, and the view is told
 * how it ended.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;
import com.syrorio.razT.view.ReportView;
import com.syrorio.app.util.InputValidator;
import com.syrorio.app.util.LogUtil;

import javax.inject.Inject;

public class AccountFragment extends BasePresenter<ReportView> {
    @Inject
    ApiRepository apiRepository;

    @Inject
    public AccountFragment() {
    }

    public void submitFeedback(String phone, String content, String imageUrls) {

        // The phone argument is checked with isValidPhone. Input that fails resets the report view
        // and sends nothing.
        if (!InputValidator.isValidPhone(phone)) {
            view.resetReport();
            return;
        }

        // The view's progress calls bracket the request: hideProgress before sending, and
        // showProgress in both the success and the error callback.
        view.hideProgress();
        disposables.add(apiRepository.sendFeedback(phone, content, imageUrls)
                .subscribe(resultEntity -> {
                    view.showProgress();
                    // onFinish runs only on success; the error path logs and shows a toast
                    // instead.
                    view.onFinish();
                }, (Throwable throwable) -> {
                    view.showProgress();
                    LogUtil.logInfo(throwable.getMessage());
                    // The same message goes to the log and the toast.
                    view.showToast2(throwable.getMessage());
                }));

    }
}
