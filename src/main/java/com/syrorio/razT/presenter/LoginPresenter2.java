/*
 * Validates a password pair and, if it passes, logs in by phone with the trimmed new password,
 * updating the view around the request. The repository arrives through the constructor and can
 * also be set by field injection.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.customview.PasswordEditText;
import com.syrorio.razT.data.ApiRepository;
import com.syrorio.razT.view.WaitView;
import com.syrorio.app.util.InputValidator;

import javax.inject.Inject;

public class LoginPresenter2 extends BasePresenter<WaitView> {

    @Inject
    ApiRepository repository;

    @Inject
    public LoginPresenter2(ApiRepository repository) {
        this.repository = repository;
    }

    public void login(String phone, PasswordEditText newPassword, PasswordEditText repeatPassword) {

        // A failed check returns before any view call or request.
        if (!InputValidator.validatePasswordConfirm(view, newPassword, repeatPassword)) {
            return;
        }

        view.hideProgress();
        // Only the new password is sent, trimmed of surrounding whitespace. repeatPassword is used
        // only in the confirmation check.
        disposables.add(repository.loginByPhone(phone, newPassword.getText().toString().trim())
                .subscribe(userEnt -> {
                    view.showProgress();
                    if (userEnt != null) {
                        view.hideWait();
                    }
                }, e -> {
                    // Both outcomes call showProgress, and only a non-null user also calls
                    // hideWait.
                    view.showErrorMessage(e.getMessage());
                    view.showProgress();
                }));
    }

    @Override
    public void attachView(WaitView wait) {
        super.attachView(wait);
    }

    @Override
    public void detachView() {
        super.detachView();
    }
}
