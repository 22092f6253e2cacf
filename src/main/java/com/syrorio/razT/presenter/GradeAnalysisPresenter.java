/*
 * Fetches grade analysis entries for one grade and forwards them to an MgrGradeAnalysisView. The
 * Observer's onSubscribe stores the Disposable in the inherited disposables. On the first load it
 * also calls showNetworkError before any result arrives. Every result and every error starts with
 * dismissDialog.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.AnalysisService;
import com.syrorio.razT.view.MgrGradeAnalysisView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.entity.MgrGradeAnaEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

public class GradeAnalysisPresenter extends BasePresenter<MgrGradeAnalysisView> {
    @Inject
    AnalysisService repository;

    @Inject
    public GradeAnalysisPresenter() {
    }

    /**
     * first only decides whether onSubscribe makes the extra view call; there is no view null
     * check, so a view must be attached before calling.
     */
    public void loadGradeAnalysis(int gradeId, final boolean first) {
        repository.getGradeAnalysis(gradeId).subscribe(new Observer<ResultEntity<List<MgrGradeAnaEntity>>>() {
            @Override
            public void onNext(ResultEntity<List<MgrGradeAnaEntity>> entity) {
                view.dismissDialog();
                // Non-empty data calls showEmptyState then showGradeAnalysis; null or empty data
                // calls showLoading instead, and an error calls hideLoading.
                if (entity.data != null && entity.data.size() > 0) {
                    view.showEmptyState();
                    view.showGradeAnalysis(entity.data);
                } else {
                    view.showLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                view.hideLoading();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
                if (first) {
                    view.showNetworkError();
                }
            }
        });
    }
}
