/*
 * Pages a student's test history from ClassTestRemote into StuTestHistoryView. With modal set,
 * showNetworkError, showEmptyState and hideLoading mark the loading states; without it,
 * dismissDialog does.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ClassTestRemote;
import com.syrorio.razT.view.StuTestHistoryView;
import com.syrorio.app.util.LogUtil;

import javax.inject.Inject;

public class TestPagePresenter extends BasePresenter<StuTestHistoryView>{
    @Inject
    ClassTestRemote repository;
    @Inject
    TestPagePresenter() {
    }

    /**
     * An empty or missing list on page 1 calls showLoading and returns before showRetry, so page 1
     * never shows retry. A later page with no rows calls showRetry. A non-empty page passes
     * history_top and the rows to showTestHistory. For example, page 2 with modal false and no
     * rows runs dismissDialog and then showRetry.
     */
    public void loadTestPage(boolean modal, String student, int page) {
        if (view == null) {
            return;
        }
        if (modal) {
            view.showNetworkError();
        }
        disposables.add(repository.loadStuTestHistory(student, page).subscribe(
                result -> {
                    if (modal) {
                        view.showEmptyState();
                    } else {
                        view.dismissDialog();
                    }
                    if (result.data == null || result.data.data == null
                            || result.data.data.size() <= 0) {
                        if (page == 1) {
                            view.showLoading();
                            return;
                        }
                        view.showRetry();
                    } else {
                        view.showTestHistory(result.data.history_top, result.data.data);
                    }
                }, error -> {
                    // The loading state is closed the same way it was opened; the message is then
                    // logged and shown for every error.
                    if (modal) {
                        view.hideLoading();
                    } else {
                        view.dismissDialog();
                    }
                    LogUtil.logInfo(error.getMessage());
                    view.showErrorMessage(error.getMessage());
                }
        ));
    }
}
