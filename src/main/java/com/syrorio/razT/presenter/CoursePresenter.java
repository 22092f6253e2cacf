/*
 * Drives a course-level screen: it fetches level lists, subject tags and paged books from
 * BookService and sends each outcome to BookLevelView. attachView also listens for
 * AccountChangedEvent on the app event bus and calls showLevelEmpty when one arrives. Each load
 * method returns at once when no view is attached and stores its subscription in the inherited
 * disposables container.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.view.BookLevelView;
import com.syrorio.app.util.LogUtil;
import com.syrorio.razT.util.event.AccountChangedEvent;

import framework.rx.event.bus.EventBus;

import javax.inject.Inject;

public class CoursePresenter extends BasePresenter<BookLevelView> {
    @Inject
    BookService repository;

    @Inject
    CoursePresenter() {
    }

    @Override
    public void attachView(BookLevelView view) {
        super.attachView(view);
        // Inside the lambda, view means the parameter, which hides the field. Events therefore
        // reach the view passed to this call, even if the field is changed later.
        disposables.add(EventBus.getDefault().toObservable(AccountChangedEvent.class)
                .subscribe(event -> view.showLevelEmpty())
        );
    }

    /**
     * A null or empty level list calls showLoading. An error calls hideLoading and is only logged.
     */
    public void loadCourses() {
        if (view == null) {
            return;
        }
        view.showNetworkError();
        disposables.add(
                repository.getLevelList().subscribe(
                        result -> {
                            if (result.data == null || result.data.size() <= 0) {
                                view.showLoading();
                            } else {
                                view.showLevels(result.data);
                            }
                        },
                        error -> {
                            view.hideLoading();
                            LogUtil.logInfo(error.getMessage());
                        })
        );
    }

    /**
     * Only a non-empty subject list reaches the view. A null or empty list is dropped without any
     * view call.
     */
    public void loadCourseTags() {
        if (view == null) {
            return;
        }
        disposables.add(
                repository.getSubjectList().subscribe(
                        result -> {
                            if (result.data != null && result.data.size() > 0) {
                                view.showSubjects(result.data);
                            }
                        },
                        error -> {
                            view.showErrorMessage(error.getMessage());
                            LogUtil.logInfo(error.getMessage());
                        })
        );
    }

    /**
     * The fourth argument to getBooksPaged is always the literal 3. A non-empty page sends the
     * total and the rows to showLevelBooks, followed by showEmptyState only on a refresh. On an
     * empty page, refresh calls showLoading, and any category above 1 also calls showRetry. For
     * example, category 2 without refresh only shows retry, while category 1 without refresh does
     * nothing after dismissDialog.
     */
    public void loadPagedCourses(int course_id, String tags, int sort, int category, boolean refresh) {
        if (view == null) {
            return;
        }
        if (refresh) {
            view.showNetworkError();
        }
        disposables.add(
                repository.getBooksPaged(course_id, tags, sort, 3, category)
                        .subscribe(
                                result -> {
                                    view.dismissDialog();
                                    if (result.data != null && result.data.data != null && result.data.data.size() > 0) {
                                        view.showLevelBooks(result.data.total, result.data.data);
                                        if (refresh) {
                                            view.showEmptyState();
                                        }
                                    } else {
                                        if (refresh) {
                                            view.showLoading();
                                        }
                                        if (category > 1) {
                                            view.showRetry();
                                        }
                                    }
                                },
                                error -> {
                                    // On error, dismissDialog and the message always run;
                                    // hideLoading is added only when refresh is true.
                                    if (refresh) {
                                        view.hideLoading();
                                    }
                                    view.dismissDialog();
                                    view.showErrorMessage(error.getMessage());
                                    LogUtil.logInfo(error.getMessage());
                                })
        );
    }
}
