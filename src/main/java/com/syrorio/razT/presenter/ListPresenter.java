/*
 * Loads class analysis for a ClassAnalysisView and shows it when the returned list is non-empty.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.AnalysisService;
import com.syrorio.razT.view.ClassAnalysisView;

import javax.inject.Inject;

public class ListPresenter extends BasePresenter<ClassAnalysisView> {

    @Inject
    AnalysisService repository;

    @Inject
    ListPresenter() {
    }


    /**
     * The view is used without a null check, so a view must be attached. Null or empty data leads
     * to showLoading, and errors reach only hideLoading without their message.
     */
    public void loadBooks(int period, int isManage) {
        view.showNetworkError();

        disposables.add(repository.getMgrClassAnalysis(period, "1", isManage)
                .subscribe(result -> {
                    if (result.data != null
                            && result.data.size() > 0) {
                        view.showEmptyState();
                        view.showClassAnalysis(result.data);
                    } else {
                        view.showLoading();
                    }
                }, throwable -> view.hideLoading()));
    }

}
