/*
 * Fetches a class test report by class id and history id through ClassTestRemote and shows the
 * report, an empty state or an error on a ClassTestReportView. It returns early without a view,
 * and needs attachView's disposables.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ClassTestRemote;
import com.syrorio.razT.view.ClassTestReportView;

import javax.inject.Inject;

public class ClassTestReportPresenter extends BasePresenter<ClassTestReportView> {

    @Inject
    ClassTestRemote repository;

    @Inject
    ClassTestReportPresenter() {
    }

    public void loadReport(String klassId, int historyId) {
        if (view == null) {
            return;
        }
        // hideProgress before the call is matched by showProgress at the start of both callbacks,
        // and a null payload leads to showTestReportEmpty.
        view.hideProgress();
        disposables.add(repository.loadClassTestReport(klassId, historyId).subscribe(reportEntityResultEntity -> {
            view.showProgress();
            if (reportEntityResultEntity.data != null) {
                view.showTestReport(reportEntityResultEntity.data);
            } else {
                view.showTestReportEmpty();
            }
        }, throwable -> {
            view.showProgress();
            view.showTestReportError();
            view.showErrorMessage(throwable.getMessage());
        }));
    }
}
