/*
 * Runs the password-change step for a StepView: it validates three password fields, sends the
 * change through ApiRepository and advances to the next step when a response arrives.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.customview.PasswordEditText;
import com.syrorio.razT.data.ApiRepository;
import com.syrorio.app.util.InputValidator;
import com.syrorio.razT.view.StepView;

import javax.inject.Inject;

public class PasswordPresenter extends BasePresenter<StepView> {

    @Inject
    ApiRepository accountRepository;

    @Inject
    public PasswordPresenter(ApiRepository accountRepository) {
        this.accountRepository = accountRepository;
    }

    public void submitPasswordChange(PasswordEditText etPassword, PasswordEditText etConfirmNew, PasswordEditText etNewPassword) {

        // Nothing is sent unless InputValidator.validatePasswordReset returns true.
        if (InputValidator.validatePasswordReset(view, etConfirmNew, etPassword, etNewPassword)) {
            view.hideProgress();
            // Sends the trimmed text of etPassword and etConfirmNew; etNewPassword takes part only
            // in validation.
            disposables.add(accountRepository.changePassword(etPassword.getText().toString().trim(), etConfirmNew.getText().toString().trim())
                    .subscribe(entity -> {

                                view.showProgress();
                                // A null response leaves the step unchanged, so only showProgress
                                // runs.
                                if (entity != null) {
                                    view.onStepTwo();
                                }

                            },
                            e -> {
                                view.showErrorMessage(e.getMessage());
                                view.showProgress();
                            }));
        }
    }

    @Override
    public void attachView(StepView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {

        super.detachView();
    }
}
