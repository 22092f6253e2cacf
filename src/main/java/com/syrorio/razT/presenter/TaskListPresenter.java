/*
 * Loads a subject list and a category list from BookService and passes non-empty results to a
 * SubjectCategoryView on the Android main thread. Both loaders return at once without a view, call
 * hideProgress before the request, and check view again inside each callback, since the response
 * can arrive after the view is gone; a null view then makes the callback return without doing
 * anything.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.view.SubjectCategoryView;
import com.syrorio.app.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class TaskListPresenter extends BasePresenter<SubjectCategoryView> {
    @Inject
    BookService bookService;

    @Inject
    public TaskListPresenter() {
    }

    @Override
    public void attachView(SubjectCategoryView view) {
        super.attachView(view);

    }

    public void loadTasks() {
        if (view == null) {
            return;
        }
        view.hideProgress();
        disposables.add(bookService.getSubjectList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    view.showProgress();
                    // A null list stops here before showSubjects; an empty list passes this check
                    // but fails the size test below, so neither reaches the view.
                    if (entity.data == null) {
                        return;
                    }
                    if (entity.data != null && entity.data.size() > 0) {
                        view.showSubjects(entity.data);
                    }
                }, error -> {
                    if (view == null) {
                        return;
                    }
                    // A failure shows the message as a toast, while loadTaskList below uses
                    // showErrorMessage.
                    view.showToast(error.getMessage());
                    view.showProgress();
                    LogUtil.logInfo(error.getMessage());
                }));
    }

    public void loadTaskList() {
        if (view == null) {
            return;
        }
        view.hideProgress();
        disposables.add(bookService.getCategories()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // Success makes no progress call here, unlike loadTasks; only a failure calls
                    // showProgress.
                    if (view == null) {
                        return;
                    }
                    if (entity.data != null && entity.data.size() > 0) {
                        view.showCategories(entity.data);
                    }
                }, error -> {
                    if (view == null) {
                        return;
                    }
                    view.showProgress();
                    view.showErrorMessage(error.getMessage());
                    LogUtil.logInfo(error.getMessage());
                }));
    }
}
