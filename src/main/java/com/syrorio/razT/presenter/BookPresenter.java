/*
 * Drives a class and recommended-book screen through KlassView. Each method returns early when no
 * view is attached, starts a request on a data service and adds the subscription to the inherited
 * disposables container. loadBooks fills either the class menu or the class grid. loadBookPage
 * pages through recommendations, and isInit marks the first load, which changes how empty and
 * failed results are shown. submitBook requests group tasks and hides the class menu when the
 * request succeeds.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.data.ClassGroupService;
import com.syrorio.razT.view.KlassView;
import com.syrorio.app.util.LogUtil;

import javax.inject.Inject;

public class BookPresenter extends BasePresenter<KlassView> {
    @Inject
    BookService repository;
    @Inject
    ClassGroupService classGroupRepository;

    @Inject
    public BookPresenter() {
    }

    @Override
    public void attachView(KlassView view) {
        super.attachView(view);

    }

    /**
     * A null or empty class list calls showKlassMenu, and otherwise the list goes to
     * showKlassGrid. dismissDialog runs only on success; the error path calls hideLoading, toasts
     * the message and logs it.
     */
    public void loadBooks() {
        if (view == null) {
            return;
        }
        view.showNetworkError();
        disposables.add(classGroupRepository.getKlassesAll().subscribe(
                        res -> {
                            view.dismissDialog();
                            if (res.data == null
                                    || res.data.size() <= 0) {
                                view.showKlassMenu();
                            } else {
                                view.showKlassGrid(res.data);
                            }
                        }, error -> {
                            view.hideLoading();
                            view.showToast(error.getMessage());
                            LogUtil.logInfo(error.getMessage());
                        }));
    }

    /**
     * page, classCode and subject go unchanged to getRecommendedBooks. With isInit true, an empty
     * result calls showLoading and an error calls hideLoading. For a later page, an empty result
     * toasts a fixed message, and an error dismisses the dialog and shows the message. A result
     * whose outer data is null gets nothing beyond dismissDialog.
     */
    public void loadBookPage(String classCode, int page, String subject, boolean isInit) {
        if (view == null) {
            return;
        }
        if (isInit) {
            view.showNetworkError();
        }
        disposables.add(
                repository.getRecommendedBooks(page, classCode, subject)
                        .subscribe(result -> {
                            view.dismissDialog();
                            if (result.data != null) {
                                // Null and empty inner lists are both treated as no books. For
                                // example, page 3 returning zero rows with isInit false calls
                                // showRetry and then the toast.
                                if (result.data.data == null || result.data.data.size() == 0) {
                                    view.showRetry();
                                    if (isInit) {
                                        view.showLoading();
                                    } else {
                                        view.showToast("没有更多读本了");
                                    }
                                } else {
                                    view.showEmptyState();
                                    view.showCommendedList(result.data.data);
                                }
                            }
                        }, error -> {
                            if (isInit) {
                                view.hideLoading();
                            } else {
                                view.dismissDialog();
                                view.showErrorMessage(error.getMessage());
                            }
                            LogUtil.logInfo(error.getMessage());
                        })
        );
    }


    /**
     * The response body is never read; success only hides the class menu.
     */
    public void submitBook(String pubId, String classCode, String groupId) {
        if(view==null)
            return;
        disposables.add(classGroupRepository.getGroupTasks(pubId, classCode, groupId)
                        .subscribe(res -> {
                            view.hideKlassMenu();
                        }, error -> {
                            view.hideLoading();
                            view.showToast(error.getMessage());
                            LogUtil.logInfo(error.getMessage());
                        })
        );
    }

}
