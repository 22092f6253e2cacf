/*
 * Logs a user in with phone and password and hands the returned token data to a LoginView.
 * attachView links EventCloseLogin events to clearSession. login reads and trims both fields and
 * validates them unless the channel is exempt. It then calls loginWithPassword and observes the
 * result on the main thread.
 */
package com.syrorio.razT.presenter;

import android.widget.EditText;

import com.syrorio.razT.customview.PhoneEditText;
import com.syrorio.razT.data.ApiRepository;
import com.syrorio.app.util.AppUtils;
import com.syrorio.app.util.InputValidator;
import com.syrorio.razT.view.LoginView;

import framework.rx.event.bus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.EventCloseLogin;

public class PhoneLoginPresenter extends BasePresenter<LoginView> {
    @Inject
    ApiRepository repository;

    @Inject
    public PhoneLoginPresenter() {

    }

    @Override
    public void attachView(LoginView view) {
        super.attachView(view);
        // Each EventCloseLogin calls clearSession on the view passed to attachView, captured by
        // the lambda.
        disposables.add(EventBus.getDefault().toObservable(EventCloseLogin.class)
                .subscribe(l -> view.clearSession()));
    }

    public void login(PhoneEditText phoneEdit, EditText passwordEdit) {
        // Both values are read and trimmed before validation, and are sent exactly as read when
        // validation is skipped.
        String phone = phoneEdit.getNonSeparatorText().trim();
        String password = passwordEdit.getText().toString().trim();
        // only the "razT_ZHJY" channel skips input validation
        if (!"razT_ZHJY".equals(AppUtils.getMetaDataString("UMENG_CHANNEL"))) {
            // On failed validation the method returns before any progress change or request.
            if (!InputValidator.validateLoginInput(view, phoneEdit, passwordEdit)) {
                return;
            }
        }

        view.hideProgress();

        // The subscription is kept in the inherited disposables, and observeOn moves both
        // callbacks onto the main thread.
        disposables.add(repository.loginWithPassword(
                phone, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            if (view != null) {
                                view.showProgress();
                            }
                            // Nothing is saved when the result or its data is null; otherwise
                            // expires_in is overwritten with the fixed value 12000000 before
                            // saveUserToken receives the data.
                            if (result != null && result.data != null) {
                                result.data.expires_in = 12000000L;
                                view.saveUserToken(result.data);
                            }
                        },
                        e -> {
                            if (view != null) {
                                view.showProgress();
                            }
                            view.showErrorMessage(e.getMessage());
                        }
                ));
    }

    @Override
    public void detachView() {
        super.detachView();
    }

}
