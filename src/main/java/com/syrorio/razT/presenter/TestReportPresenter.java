/*
 * Fetches a test report, the students of a test, and a report URL or status for a group from
 * ClassTestRemote, and hands each to StudentReportView. The two load methods call hideProgress
 * before the request and showProgress on every outcome; loadCodeByGroup calls neither.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ClassTestRemote;
import com.syrorio.razT.view.StudentReportView;
import com.syrorio.app.util.LogUtil;

import javax.inject.Inject;

public class TestReportPresenter extends BasePresenter<StudentReportView> {
    @Inject
    ClassTestRemote repository;
    @Inject
    TestReportPresenter() {
    }

    /**
     * A null data body shows a fixed error message instead of the report.
     */
    public void loadTestReport(String test_id, String group_id, String token) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        disposables.add(
                repository.loadTestOnceReport(test_id, group_id, token)
                        .subscribe(
                                result -> {
                                    view.showProgress();
                                    if (result.data != null) {
                                        view.showTestReport(result.data);
                                    } else {
                                        view.showErrorMessage("获取测评报告失败");
                                    }
                                },
                                error -> {
                                    view.showProgress();
                                    view.showErrorMessage(error.getMessage());
                                }
                        ));
    }

    /**
     * Null data skips showStudents, but showProgress still runs. An error also shows its message.
     */
    public void loadReportGroups(String test_id, String student_id, String token) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        disposables.add(
                repository.loadClassTestStudents(test_id, student_id, token)
                        .subscribe(
                                result -> {
                                    if (result.data != null) {
                                        view.showStudents(result.data);
                                    }
                                    view.showProgress();
                                },
                                error -> {
                                    view.showProgress();
                                    view.showErrorMessage(error.getMessage());
                                }
                        ));
    }

    /**
     * After the arguments are logged, result.data goes to showStatus without a null check, and an
     * error only shows its message.
     */
    public void loadCodeByGroup(String test_id, String group_id, String token) {
        if (view == null) {
            return;
        }
        LogUtil.logInfo("-------" + test_id + " group_id " + group_id + " class_code " + token);
        disposables.add(
                repository.getReportUrl(test_id, group_id, token)
                        .subscribe(
                                result -> {
                                    view.showStatus(result.data);
                                },
                                error -> view.showErrorMessage(error.getMessage())
                        ));
    }

}
