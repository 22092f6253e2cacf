/*
 * Loads the current book rank and pages of a book ranking for a RankView. loadRank checks for a
 * view first, but loadRankPage does not. In both methods every result and error begins with
 * dismissDialog. The loading flag in loadRankPage decides whether the first-load view calls run.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;
import com.syrorio.app.util.LogUtil;
import com.syrorio.razT.view.RankView;

import javax.inject.Inject;

public class RankPresenter2 extends BasePresenter<RankView> {
    @Inject
    ApiRepository repository;

    @Inject
    public RankPresenter2() {
    }

    public void loadRank(int type) {
        if (view == null) {
            return;
        }
        // showNetworkError runs before the request; a result calls showEmptyState before
        // showCurrentRank, and an error calls hideLoading and toasts the message.
        view.showNetworkError();
        disposables.add(repository.getCurrentBookRank(type).
                subscribe(result -> {
                            view.dismissDialog();
                            view.showEmptyState();
                            view.showCurrentRank(result.data);
                        },
                        throwable -> {
                            view.dismissDialog();
                            view.hideLoading();
                            view.showToast(throwable.getMessage());
                            LogUtil.logInfo(throwable.getMessage());
                        }));
    }

    /**
     * loading marks an initial load: it adds showNetworkError before the request, showEmptyState
     * on results and hideLoading on errors; without it only rows or a toast appear.
     */
    public void loadRankPage(int page, int pageSize, final boolean loading) {
        if (loading) {
            view.showNetworkError();
        }
        disposables.add(repository.getBookRank(page, pageSize).
                subscribe(result -> {
                            view.dismissDialog();
                            if (loading) {
                                view.showEmptyState();
                            }
                            // An empty page depends on the mode: with loading true it calls
                            // showLoading, and with loading false it toasts a fixed text, e.g.
                            // page 3 returning 0 rows while paging only toasts.
                            if (result.data.data.size() == 0) {
                                if (loading) {
                                    view.showLoading();
                                } else {
                                    view.showToast("\u6ca1\u6709\u66f4\u591a\u6392\u540d\u4e86");
                                }
                            } else {
                                view.showRankEntries(result.data.data);
                            }
                        },
                        throwable -> {
                            view.dismissDialog();
                            if (loading) {
                                view.hideLoading();
                            }
                            view.showToast(throwable.getMessage());
                            LogUtil.logInfo(throwable.getMessage());
                        }));
    }
}
