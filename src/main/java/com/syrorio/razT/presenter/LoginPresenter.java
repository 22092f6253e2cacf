/*
 * Handles password login and profile completion for a CompleteView. Each method calls hideProgress
 * before its request. When the result or error arrives it calls showProgress, unless the view is
 * null by then. Both subscriptions join the inherited disposables.
 */
package com.syrorio.razT.presenter;

import android.text.TextUtils;

import com.syrorio.razT.data.ApiRepository;
import com.syrorio.razT.view.CompleteView;
import com.syrorio.app.util.LogUtil;

import javax.inject.Inject;


public class LoginPresenter extends BasePresenter<CompleteView> {

    @Inject
    ApiRepository repository;

    @Inject
    public LoginPresenter() {}

    public void login(String account, String password) {
        view.hideProgress();
        // login calls hideProgress without checking the view, so a view must be attached. The
        // callbacks return early if the view has become null.
        disposables.add(repository.loginWithPassword(account, password)
                .subscribe(userTokenResultEntity -> {
                    if (view == null) return;
                    view.showProgress();
                    if (userTokenResultEntity != null&& userTokenResultEntity.data != null) {
                        // The server's expires_in is replaced with 12000000 before the token
                        // reaches the view.
                        userTokenResultEntity.data.expires_in = 12000000;
                        view.showUserToken(userTokenResultEntity.data);
                    }
                }, throwable -> {
                    if (view == null) return;
                    view.showProgress();
                    view.showErrorMessage(throwable.getMessage());
                }));
    }

    public void completeRegister(String uid,String name,int age,int grade,int gender){
        if (view==null) return;
        // TextUtils.isEmpty is true for null or an empty string, so either one stops here with no
        // request. A name made only of spaces passes.
        if (TextUtils.isEmpty(name)){
            view.showToast("请输入姓名");
            return;
        }

        view.hideProgress();

        disposables.add(repository.completeProfile(uid,name,age,grade,gender)
                .subscribe(completeEntityResultEntity -> {
                    if (view == null) return;
                    view.showProgress();
                    view.showCompleteResult(completeEntityResultEntity.data);
                }, throwable -> {
                    if (view == null) return;
                    view.showProgress();
                    view.showToast(throwable.getMessage());
                    LogUtil.logInfo(throwable.getMessage());
                }));

    }


}
