/*
 * Loads a paged report list and the selectable grades from ClassTestRemote and drives a
 * RankReportView through hand-written Observers. Paging is keyed on the page argument: page 1
 * counts as the first load and any other number as a later page, and the two get different empty
 * and failure calls on the view. The visiable flag picks between the full-screen state calls and a
 * dialog. Each Disposable is added to the inherited disposables in onSubscribe.
 */
package com.syrorio.razT.presenter;

import android.text.TextUtils;

import com.syrorio.razT.data.ClassTestRemote;
import com.syrorio.razT.view.RankReportView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.ManagerGradeEntity;
import raz.talcloud.razcommonlib.entity.ReportCurtEntity;
import raz.syrorio.razcommonlib.entity.base.PageEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

public class ReportCurtPresenter extends BasePresenter<RankReportView> {

    @Inject
    ClassTestRemote dataManager; //数据管理

    @Inject
    ReportCurtPresenter() {}

    /**
     * visiable true means showNetworkError on subscribe and showEmptyState on success; false means
     * no call on subscribe and dismissDialog on success and on error. loadPage does not check view
     * for null, so it needs an attached view.
     */
    public void loadPage(String gradeName, String gradeId, int page, boolean visiable) {
        dataManager.loadReportCurtPage(gradeName, gradeId, page)
                .subscribe(new Observer<ResultEntity<PageEntity<ReportCurtEntity>>>() {

                    @Override
                    public void onNext(ResultEntity<PageEntity<ReportCurtEntity>> entity) {
                        if (visiable) {
                            view.showEmptyState();
                        } else {
                            view.dismissDialog();
                        }
                        // Example: page 1 with an empty list calls showLoading and with a null
                        // body hideLoading; page 2 with an empty list calls showRetry and with a
                        // null body showReportError(null).
                        if (page == 1) {
                            if (entity.data != null && entity.data.data != null) {
                                if (entity.data.data.size() > 0) {
                                    view.showReportList(entity.data.data);
                                } else {
                                    view.showLoading();
                                }
                            } else {
                                view.hideLoading();
                            }
                        } else {
                            if (entity.data != null && entity.data.data != null) {
                                if (entity.data.data.size() > 0) {
                                    view.showReportList(entity.data.data);
                                } else {
                                    view.showRetry();
                                }
                            } else {
                                view.showReportError(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error a visible load makes no state call here; only a non-visible one
                        // dismisses its dialog.
                        if (!visiable) {
                            view.dismissDialog();
                        }
                        // Page 1 errors use hideLoading; later pages pass the exception message to
                        // showReportError.
                        if (page == 1) {
                            view.hideLoading();
                        } else {
                            view.showReportError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        if (visiable) {
                            view.showNetworkError();
                        }
                    }
                });
    }

    /**
     * Unlike loadPage, returns at once without a view. Only a non-empty grade list reaches
     * showManagerRank; an empty or null list leaves the view untouched.
     */
    public void loadGrades() {
        if (view == null) {
            return;
        }
        dataManager.loadManagerGrades()
                .subscribe(new Observer<ResultEntity<List<ManagerGradeEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<List<ManagerGradeEntity>> entity) {
                        if (entity.data != null && entity.data.size() > 0) {
                            view.showManagerRank(entity.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A fixed message is shown only when the exception carries a non-empty
                        // message; an error without one gets no call on the view.
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            view.showErrorMessage("获取可选年级失败");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
