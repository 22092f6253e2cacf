/*
 * Loads one page of student overview entries for a grade from AnalysisService and drives a
 * StudentOverviewListView through a hand-written Observer. The page number decides how empty
 * results and failures are shown, and the visiable flag chooses between full-screen state calls
 * and a dialog. The Disposable is added to the inherited disposables in onSubscribe, and view is
 * not checked for null, so it must stay attached.
 */
package com.syrorio.razT.presenter;

import android.text.TextUtils;

import com.syrorio.razT.data.AnalysisService;
import com.syrorio.razT.view.StudentOverviewListView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.entity.StudentOverviewEntity;
import raz.syrorio.razcommonlib.entity.base.PageEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

public class StudentOverviewPresenter extends BasePresenter<StudentOverviewListView> {

    @Inject
    AnalysisService analysisService; //数据管理

    @Inject
    StudentOverviewPresenter() {}

    public void loadOverview(String gradeId, int size, int page, boolean visiable) {
        // The second argument is always the literal "1"; gradeId, size and page pass through
        // unchanged.
        analysisService.getStudentOverview(gradeId, "1", size, page)
                .subscribe(new Observer<ResultEntity<PageEntity<StudentOverviewEntity>>>() {

                    @Override
                    public void onNext(ResultEntity<PageEntity<StudentOverviewEntity>> entity) {
                        if (visiable) {
                            view.showEmptyState();
                        } else {
                            view.dismissDialog();
                        }
                        // Example: page 1 with a null or empty list calls showLoading; page 3 with
                        // an empty list calls showRetry, and with a null body a fixed error
                        // message.
                        if (page == 1) {
                            if (entity.data != null && entity.data.data != null
                                    && entity.data.data.size() > 0) {
                                view.showStudentOverviewList(entity.data.data);
                            } else {
                                view.showLoading();
                            }
                        } else {
                            if (entity.data != null && entity.data.data != null) {
                                if (entity.data.data.size() > 0) {
                                    view.showStudentOverviewList(entity.data.data);
                                } else {
                                    view.showRetry();
                                }
                            } else {
                                view.showErrorMessage("加载下一页失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike ReportCurtPresenter, a visible load that fails also calls
                        // showEmptyState here.
                        if (visiable) {
                            view.showEmptyState();
                        } else {
                            view.dismissDialog();
                        }
                        // Page 1 failures call hideLoading; later pages show the exception
                        // message, or a fixed message when it is null or empty.
                        if (page == 1) {
                            view.hideLoading();
                        } else {
                            view.showErrorMessage(TextUtils.isEmpty(e.getMessage()) ? "加载下一页失败"
                                    : e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        // Only a visible load calls showNetworkError when the request starts.
                        if (visiable) {
                            view.showNetworkError();
                        }
                    }
                });
    }

}
