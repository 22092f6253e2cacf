/*
 * Sends avatar, book-detail and status requests through ApiRepository and reports each outcome to
 * an OptionsView. attachView subscribes to CompleteFinishEvent on the shared event bus. Every
 * subscription, event and request alike, is added to the inherited disposables collection.
 * toggleFollow and reportUser return early without a view and call hideProgress before the
 * request. All three request methods call showProgress in both callbacks and then make one
 * method-specific view update.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;
import com.syrorio.app.util.LogUtil;
import com.syrorio.razT.util.event.CompleteFinishEvent;
import com.syrorio.razT.view.OptionsView;

import framework.rx.event.bus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.base.ResultEntity;

public class AvatarPresenter extends BasePresenter<OptionsView> {
    @Inject
    ApiRepository repository;

    @Inject
    public AvatarPresenter() {

    }

    @Override
    public void attachView(OptionsView view) {
        super.attachView(view);
        // The lambda captures the view parameter passed to attachView rather than reading the
        // field, and the subscription joins the request subscriptions in disposables.
        disposables.add(EventBus.getDefault().toObservable(CompleteFinishEvent.class)
                .subscribe(event -> {
                    // Only events whose finished flag is true reach the view; events with false
                    // are dropped silently.
                    if (event.finished)
                        view.showEmptyOptions();

                }));
    }

    public void updateAvatar(String fileName) {
        // Results are observed on the Android main thread so the view calls run there; the
        // returned entity is not read, success only hides the options.
        disposables.add(repository.fetchProfile(fileName).observeOn(AndroidSchedulers.mainThread())
                .subscribe(studentEntity -> {
                            view.showProgress();
                            view.hideOptions();
                        },
                        throwable -> {
                            view.showProgress();
                            LogUtil.logInfo(throwable.getMessage());
                            // The toast text is a fixed prefix followed by the throwable message,
                            // which prints as "null" when the throwable carries no message.
                            view.showToast("\u66f4\u65b0\u5934\u50cf\u5931\u8d25\uff1a" + throwable.getMessage());
                        }));
    }


    /**
     * Requests the detail for bookId; success enables select-all and failure disables it, so the
     * control ends in a state matching the last outcome.
     */
    public void toggleFollow(int bookId) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        // No observeOn is applied here, so both callbacks run on whichever thread the repository
        // observable emits on.
        disposables.add(repository.getBookDetail(bookId).
                subscribe(new Consumer<ResultEntity>() {
                              @Override
                              public void accept(ResultEntity result) throws Exception {
                                  // The view is checked again because the callback runs later than
                                  // the check at the top of the method and the field can be null
                                  // by then.
                                  if (view == null) {
                                      return;
                                  }
                                  view.showProgress();
                                  view.setSelectAllEnabled(true);
                              }
                          },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (view == null) {
                                    return;
                                }
                                view.showProgress();
                                LogUtil.logInfo(throwable.getMessage());
                                view.setSelectAllEnabled(false);
                            }
                        }));
    }

    /**
     * Follows the same flow as toggleFollow against fetchStatus, driving showNotifyEnabled(true)
     * on success and showNotifyEnabled(false) on error; the result body is ignored.
     */
    public void reportUser(String studentId) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        disposables.add(repository.fetchStatus(studentId).
                subscribe(new Consumer<ResultEntity>() {
                              @Override
                              public void accept(ResultEntity result) throws Exception {
                                  if (view == null) {
                                      return;
                                  }
                                  view.showProgress();
                                  view.showNotifyEnabled(true);
                              }
                          },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (view == null) {
                                    return;
                                }
                                view.showProgress();
                                LogUtil.logInfo(throwable.getMessage());
                                view.showNotifyEnabled(false);
                            }
                        }));
    }
}
