/*
 * Presenter that pages through a class's student overview from AnalysisService and tells the
 * attached StudentOverviewView how to render each page, treating page 1 differently from later
 * pages.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.AnalysisService;
import com.syrorio.razT.view.StudentOverviewView;

import javax.inject.Inject;

public class StudentListPresenter extends BasePresenter<StudentOverviewView> {

    @Inject
    AnalysisService studentRepository;

    @Inject
    StudentListPresenter() { }

    public void loadStudents(String klassId, int period, int page, boolean forceUpdate) {
        // Without an attached view nothing is requested.
        if (view == null) {
            return;
        }

        // forceUpdate only controls this extra showNetworkError call before the request.
        if (forceUpdate) {
            view.showNetworkError();
        }

        // The second argument is fixed to "3"; klassId, period and page pass through unchanged.
        disposables.add(studentRepository.getStudentOverview(klassId, "3", period, page)
                .subscribe(result -> {
                    view.dismissDialog();
                    // result.data must be non-null because its inner data is read directly. An
                    // empty or null inner list on page 1 calls showLoading, while on a later page,
                    // such as page 2, it shows a fixed toast instead.
                    if (result.data.data == null || result.data.data.size() <= 0) {
                        view.showRetry();
                        if (page == 1) {
                            view.showLoading();
                        } else {
                            view.showToast("没有更多的学生了");
                        }
                    } else {
                        view.showEmptyState();
                        view.showStudentOverview(result.data.data);
                    }
                }, throwable -> {
                    view.dismissDialog();
                    // Errors are split by page in the same way: page 1 calls hideLoading, and any
                    // other page calls showStudentOverviewEmpty.
                    if (page == 1) {
                        view.hideLoading();
                    } else {
                        view.showStudentOverviewEmpty();
                    }
                }));
    }
}
