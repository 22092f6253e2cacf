/*
 * Loads a day ranking for a student task and paged ranking lists for a task, and shows the results
 * on the main thread. Both methods return without a request when no view is attached, and both add
 * their subscription to disposables.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;
import com.syrorio.razT.view.RankMainView;
import com.syrorio.app.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class RankPresenter extends BasePresenter<RankMainView> {

    @Inject
    ApiRepository repository;

    @Inject
    public RankPresenter() {
    }

    public void loadRank(int studentTaskId) {
        if (view == null) {
            return;
        }
        // loadRank calls showNetworkError before every request, whereas loadRankPage does so only
        // when loading is true.
        view.showNetworkError();
        disposables.add(repository.getDayRank(studentTaskId)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(entity -> {
                    // entity.data is handed to the view as is, with no null or empty check.
                    view.dismissDialog();
                    view.showEmptyState();
                    view.showRankMain(entity.data);
                }, (e) -> {
                    view.dismissDialog();
                    view.hideLoading();
                    view.showToast(e.getMessage());
                    LogUtil.logInfo(e.getMessage());
                }));
    }

    public void loadRankPage(int taskId, int page, boolean loading) {
        if (view == null) {
            return;
        }

        if (loading) {
            view.showNetworkError();
        }
        disposables.add(repository.getRankPage(taskId, page)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(entity -> {
                    view.dismissDialog();
                    if (loading) {
                        view.showEmptyState();
                    }
                    // An empty page with loading true calls showLoading. Without loading it calls
                    // showRetry plus a toast, as when page 4 returns zero rows.
                    if (entity.data.data.size() == 0) {
                        if (loading) {
                            view.showLoading();
                        } else {
                            view.showRetry();
                            view.showToast("没有更多排名了");
                        }
                    } else {
                        view.showRankList(entity.data.data);
                    }
                }, (e) -> {
                    // The dialog is dismissed in every error case, and hideLoading runs only when
                    // loading was requested. The message is both toasted and logged.
                    view.dismissDialog();
                    if (loading) {
                        view.hideLoading();
                    }
                    view.showToast(e.getMessage());
                    LogUtil.logInfo(e.getMessage());
                }));
    }

    @Override
    public void detachView() {
        super.detachView();
    }
}
