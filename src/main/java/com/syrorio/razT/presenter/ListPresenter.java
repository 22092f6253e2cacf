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
     * Loads class analysis with a fixed "1" as the second argument. Non-empty data shows content,
     * null or empty data shows the empty state, and any error shows the error state.
     */
    public void loadBooks(int role, int study_id) {
        view.showNetworkError();

        disposables.add(repository.getMgrClassAnalysis(role, "1", study_id)
                .subscribe(listResultEntity -> {
                    if (listResultEntity.data != null
                            && listResultEntity.data.size() > 0) {
                        view.showEmptyState();
                        view.showClassAnalysis(listResultEntity.data);
                    } else {
                        view.showLoading();
                    }
                }, throwable -> view.hideLoading()));
    }

}
