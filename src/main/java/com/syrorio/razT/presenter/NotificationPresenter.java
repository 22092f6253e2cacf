/*
 * Loads pages of a user's notifications and marks notifications read through NotificationRemote.
 * Both calls use full Observer implementations, and the Disposable handed to onSubscribe is added
 * to the inherited disposables container. isDialog chooses whether showNetworkError runs at
 * subscription or dismissDialog runs when the result arrives. Page 1 is treated as the first load
 * when deciding how empty and failed results are shown.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.NotificationRemote;
import com.syrorio.razT.view.NotificationView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.entity.NotificationEntity;
import raz.syrorio.razcommonlib.entity.base.PageEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

public class NotificationPresenter extends BasePresenter<NotificationView>{
    @Inject
    NotificationRemote repository;

    @Inject
    NotificationPresenter() {
    }

    /**
     * On page 1, a null data body or an empty list calls showLoading. On page 2 or later, an empty
     * list calls showRetry and a fixed toast, while a null body does nothing more. For example,
     * page 3 with zero rows and isDialog false runs dismissDialog, showRetry and the toast.
     */
    public void loadNotifications(String username, int page, boolean isDialog) {
        repository.loadNotifications(username, page).subscribe(new Observer<ResultEntity<PageEntity<NotificationEntity>>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
                if (isDialog) {
                    view.showNetworkError();
                }
            }

            @Override
            public void onNext(ResultEntity<PageEntity<NotificationEntity>> result) {
                if (!isDialog) {
                    view.dismissDialog();
                }
                if (result.data == null) { // 没有加载更多啦
                    if (page == 1) {
                        view.showLoading();
                    }
                    return;
                }
                // Past the null check above, the page object is expected to carry a non-null list,
                // since its size is read directly.
                if (result.data.data.size() > 0) {
                    view.showEmptyState();
                    view.showNotifications(result.data.data);
                } else {
                    if (page == 1) {
                        view.showLoading();
                    } else {
                        view.showRetry();
                        view.showToast("没有更多的消息了");
                    }
                }
            }
            @Override
            public void onError(Throwable error) {
                if (!isDialog) {
                    view.dismissDialog();
                }
                if (page == 1) {
                    view.hideLoading();
                }
                view.showErrorMessage(error.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Sends the token to markNotificationsRead. Results and errors are both ignored, and only the
     * subscription is kept.
     */
    public void markNotificationRead(String token) {
        repository.markNotificationsRead(token).subscribe(new Observer<ResultEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(ResultEntity result) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
