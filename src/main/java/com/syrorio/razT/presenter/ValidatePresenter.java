/*
 * Submits identity details and runs a second check through ApiRepository, reporting to a
 * ShareView. Each success posts an EventObject with source "validateSuccess" on the default
 * EventBus. Both methods return early without a view and check it again in each callback. Each
 * calls hideProgress before its request and showProgress when it ends, and observes results on the
 * Android main thread. The repository comes through the constructor, and the field also carries
 * @Inject.
 */
package com.syrorio.razT.presenter;

import com.syrorio.app.util.LogUtil;
import com.syrorio.razT.data.ApiRepository;
import com.syrorio.razT.view.ShareView;

import framework.rx.event.bus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.EventObject;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.base.ResultEntity;

public class ValidatePresenter extends BasePresenter<ShareView> {
    @Inject
    ApiRepository userService;


    @Inject
    public ValidatePresenter(ApiRepository userService) {
        this.userService = userService;
    }

    /**
     * The six arguments go unchanged to submitIdentity, in the same order. age is passed as an
     * int.
     */
    public void validateStudentInfo(String realname, String identifyNumber, String phone, int age, String signature, String imagecode) {
        if (view == null) return;
        view.hideProgress();
        disposables.add(userService.submitIdentity(realname, identifyNumber, phone, age, signature, imagecode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResultEntity>() {
                    @Override
                    public void accept(ResultEntity student) throws Exception {
                        if (view == null) return;
                        view.showProgress();
                        // A non-null result passes an empty string to showShareError and then
                        // posts the event. A null result ends after showProgress.
                        if (student != null) {
                            view.showShareError("");
                            //发送验证成功
                            EventBus.getDefault().post(new EventObject("validateSuccess"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (view == null) return;
                        view.showErrorMessage(e.getMessage());
                        view.showProgress();
                    }
                }));
    }

    /**
     * Calls getBannerList with no arguments. Any result passes its message to showShareError and
     * then posts the same "validateSuccess" event as validateStudentInfo, without checking the
     * result code.
     */
    public void validateAccount() {
        if (view == null) return;
        view.hideProgress();
        disposables.add(userService.getBannerList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResultEntity>() {
                    @Override
                    public void accept(ResultEntity student) throws Exception {
                        if (view == null) return;
                        view.showProgress();
                        view.showShareError(student.message);
                        //发送验证成功
                        EventBus.getDefault().post(new EventObject("validateSuccess"));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (view == null) return;
                        // On failure, the exception message goes to showShareUrl and not to
                        // showErrorMessage. The log line carries a fixed prefix.
                        view.showShareUrl(e.getMessage());
                        LogUtil.logInfo("----validateStudent--" + e.getMessage());
                        view.showProgress();
                    }
                }));
    }


}
