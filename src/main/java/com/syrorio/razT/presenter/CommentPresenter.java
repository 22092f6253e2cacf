/*
 * Lists test history pages and deletes entries for a TestHistoryView through ClassTestRemote.
 * While attached, every EventMessage on the EventBus makes the view clear its history. Both
 * request methods return early when no view is attached and add to the disposables from
 * attachView.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ClassTestRemote;
import com.syrorio.razT.view.TestHistoryView;
import com.syrorio.app.util.LogUtil;
import com.syrorio.razT.util.event.EventMessage;

import framework.rx.event.bus.EventBus;

import javax.inject.Inject;

public class CommentPresenter extends BasePresenter<TestHistoryView> {
    @Inject
    ClassTestRemote repository;

    @Inject
    CommentPresenter() {
    }

    @Override
    public void attachView(TestHistoryView testHistoryView) {
        super.attachView(testHistoryView);
        // Uses the captured testHistoryView, so only the disposal in detachView ends these calls.
        disposables.add(EventBus.getDefault().toObservable(EventMessage.class).subscribe(eventMessage -> {
            if (testHistoryView != null) {
                testHistoryView.clearHistory();
            }
        }));
    }

    public void loadComments(boolean refresh, int page) {
        if (view == null) {
            return;
        } else if (refresh) {
            view.showNetworkError();
        }
        disposables.add(repository.loadTestHistoryPage(page).subscribe(testHistoryPageEntityResultEntity -> {
            view.dismissDialog();
            // A non-empty page is shown, followed by showEmptyState on a refresh. An empty or
            // missing page calls showLoading on a refresh and showRetry otherwise, for example
            // when page 4 returns nothing.
            if (testHistoryPageEntityResultEntity.data != null && testHistoryPageEntityResultEntity.data.data != null && testHistoryPageEntityResultEntity.data.data.size() > 0) {
                view.showHistory(testHistoryPageEntityResultEntity.data.data);
                if (refresh) {
                    view.showEmptyState();
                }
            } else if (refresh) {
                view.showLoading();
            } else {
                view.showRetry();
            }
        }, throwable -> {
            // Every error dismisses the dialog, is logged and shows its message, and a refresh
            // also calls hideLoading first.
            if (refresh) {
                view.hideLoading();
            }
            view.dismissDialog();
            LogUtil.logInfo(throwable.getMessage());
            view.showErrorMessage(throwable.getMessage());
        }));
    }

    /**
     * Only id is sent to loadTestStatus, and position is handed back to selectTab when the result
     * code is 0. Any other code shows a fixed failure message. showLoading3 is paired with
     * hideLoading2 in both callbacks.
     */
    public void deleteComment(int position, String id) {
        if (view == null) {
            return;
        }
        view.showLoading3();
        disposables.add(repository.loadTestStatus(id).subscribe(baseResultEntityResultEntity -> {
            view.hideLoading2();
            if (baseResultEntityResultEntity.code == 0) {
                view.selectTab(position);
            } else {
                view.showErrorMessage("删除测评历史失败");
            }
        }, throwable -> {
            view.hideLoading2();
            view.showErrorMessage(throwable.getMessage());
        }));
    }
}
