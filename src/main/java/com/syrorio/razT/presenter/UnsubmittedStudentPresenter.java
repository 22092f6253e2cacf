/*
 * Lists the students who have not submitted for a course task and sends them a reminder, updating
 * the view around each request. Both methods return early when no view is attached and keep their
 * subscription in disposables.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.view.UnsubmitStudentView;

import javax.inject.Inject;

public class UnsubmittedStudentPresenter extends BasePresenter<UnsubmitStudentView> {

    @Inject
    BookService api;

    @Inject
    UnsubmittedStudentPresenter() {
    }

    public void loadUnsubmitted(String title, String subTitle, String courseId, String studTaskAllid) {
        if (view == null) {
            return;
        }
        view.showNetworkError();
        disposables.add(api.getUnsubmittedStudents(title, subTitle, courseId, studTaskAllid)
                .subscribe(unsubmitted -> {
                            // Only a null data field counts as no result here; an empty list still
                            // goes to showUnsubmitStudent.
                            if (unsubmitted.data != null) {
                                view.showEmptyState();
                                view.showUnsubmitStudent(unsubmitted.data);
                            } else {
                                view.showLoading();
                            }
                        }, e -> {
                            view.hideLoading();
                            view.showErrorMessage(e.getMessage());
                        }
                ));
    }

    public void sendReminder(String courseId, String title) {
        if (view == null) {
            return;
        }
        // hideUnsubmitEmpty runs before the request, and showUnsubmitEmpty runs after it in both
        // outcomes.
        view.hideUnsubmitEmpty();
        // The reminder goes through getPublisherClasses with courseId and title. The response
        // value is not read; only success or failure changes what the view shows.
        disposables.add(api.getPublisherClasses(courseId, title)
                .subscribe(unsubmitted -> {
                            view.showUnsubmitEmpty();
                            view.showToast("消息发送成功，学生会收到提醒");
                        }, e -> {
                            view.showUnsubmitEmpty();
                            view.showErrorMessage(e.getMessage());
                        }
                ));
    }
}
