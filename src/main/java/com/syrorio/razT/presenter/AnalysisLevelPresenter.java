/*
 * Fetches the analysis levels for a grade and drives the attached view from the result. A progress
 * indicator shows while the request runs, the list appears when it is non-empty, a toast covers
 * the empty case and an error message covers failure. The api field must be set and a view
 * attached before loadAnalysisLevels is called, because every callback uses view without a null
 * check.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.AnalysisService;
import com.syrorio.razT.view.AnalysisLevelView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.AnalysisLevelEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

public class AnalysisLevelPresenter extends BasePresenter<AnalysisLevelView> {

    @Inject
    AnalysisService api;

    @Inject
    AnalysisLevelPresenter() {
    }

    public void loadAnalysisLevels(String grade) {
        api.getAnalysisLevels(grade)
                .subscribe(new Observer<ResultEntity<List<AnalysisLevelEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Storing the disposable in disposables ties this request to the
                        // presenter's other subscriptions. Progress is shown here, before any
                        // result arrives.
                        disposables.add(d);
                        view.showProgress();
                    }

                    @Override
                    public void onNext(ResultEntity<List<AnalysisLevelEntity>> result) {
                        view.hideProgress();
                        // A null list and an empty list both fall to the toast branch.
                        if (result.data != null && result.data.size() > 0) {
                            view.showAnalysisLevels(result.data);
                        } else {
                            view.showToast("还没有学生定级");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both onNext and onError hide progress before doing anything else.
                        view.hideProgress();
                        view.showErrorMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
