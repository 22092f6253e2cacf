/*
 * Requests class analysis rows for a class and task and maps the outcome onto view state calls.
 * The service call passes the fixed string "3" between the two ids. View methods run without a
 * null check, so a view must be attached before loadClassAnalysis.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.AnalysisService;
import com.syrorio.razT.view.MgrClassAnalysisView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.MgrClassAnaEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

public class ClassAnalysisPresenter extends BasePresenter<MgrClassAnalysisView> {

    @Inject
    AnalysisService api;

    @Inject
    ClassAnalysisPresenter() {
    }

    public void loadClassAnalysis(int classId, int taskId) {
        api.getMgrClassAnalysis(classId, "3", taskId)
                .subscribe(new Observer<ResultEntity<List<MgrClassAnaEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        // The view is switched to this state when the subscription starts, before
                        // the request produces any result.
                        view.showNetworkError();
                    }

                    @Override
                    public void onNext(ResultEntity<List<MgrClassAnaEntity>> result) {
                        // A null or empty list calls showLoading. Only a non-empty list reaches
                        // showMgrClassAnalysis, after showEmptyState.
                        if (result.data == null || result.data.size() <= 0) {
                            view.showLoading();
                        } else {
                            view.showEmptyState();
                            view.showMgrClassAnalysis(result.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only call hideLoading, and no message is passed to the view.
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
