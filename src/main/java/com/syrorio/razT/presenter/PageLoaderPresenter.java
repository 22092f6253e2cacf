/*
 * Fetches book pages either by grade and token or by category and search word, and drives a book
 * page view from the result. Both methods follow one shape: an optional first view call chosen by
 * a boolean, then a branch on whether this is page 1, where an empty first page and an empty later
 * page lead to different view calls. No observeOn is set here, so callbacks run on whatever
 * scheduler the service observable uses. Each method returns without a request when no view is
 * attached.
 */
package com.syrorio.razT.presenter;

import android.text.TextUtils;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.view.BookPageView;

import javax.inject.Inject;

public class PageLoaderPresenter extends BasePresenter<BookPageView> {

    @Inject
    BookService api;

    @Inject
    PageLoaderPresenter() {
    }

    /**
     * reading is sent to the service as its last argument and also selects the branch. The value 1
     * uses first-page handling, and any other value uses later-page handling.
     */
    public void loadPage(int grade, String token, int reading, boolean showLoading) {
        if (view == null) {
            return;
        }

        if (showLoading) {
            view.showNetworkError();
        }

        // The third and fourth arguments are fixed at 0 and 1; only grade, token and reading vary.
        disposables.add(api.getBooksPaged(grade, token, 0, 1, reading)
                .subscribe((bookPage) -> {
                    if (showLoading) {
                        view.showEmptyState();
                    } else {
                        view.dismissDialog();
                    }
                    // On page 1, a missing or empty list alike calls showLoading.
                    if (reading == 1) {
                        if (bookPage.data == null || bookPage.data.data == null
                                || bookPage.data.data.size() <= 0) {
                            view.showLoading();
                        } else {
                            view.showBookPage(bookPage.data.total, bookPage.data.data);
                        }
                    } else {
                        // On a later page a missing list is reported as a failure, while an empty
                        // list calls showRetry. For example, reading 3 with zero books ends in
                        // showRetry.
                        if (bookPage.data == null || bookPage.data.data == null) {
                            view.showErrorMessage("加载下一页失败");
                        } else if (bookPage.data.data.size() <= 0) {
                            view.showRetry();
                        } else {
                            view.showBookPage(bookPage.data.total, bookPage.data.data);
                        }
                    }
                }, (e) -> {
                    // An error on page 1 only hides loading. On later pages the dialog is
                    // dismissed and the message shown, with a fixed text used when the message is
                    // null or empty.
                    if (reading == 1) {
                        view.hideLoading();
                    } else {
                        view.dismissDialog();
                        view.showErrorMessage(TextUtils.isEmpty(e.getMessage()) ? "加载下一页失败"
                                : e.getMessage());
                    }
                }));
    }

    /**
     * currentPage plays the part reading plays in loadPage: it is sent to the service, the value 1
     * takes first-page handling and other values take the later-page path.
     */
    public void loadSearchPage(boolean search, int currentPage, int cateId, String
            searchword) {
        if (view == null) {
            return;
        }

        // search decides whether showNetworkError runs now and whether the result opens with
        // showEmptyState or dismissDialog.
        if (search) {
            view.showNetworkError();
        }

        disposables.add(api.getBooksByCategory(currentPage, cateId, searchword)
                .subscribe((bookPage) -> {
                    if (search) {
                        view.showEmptyState();
                    } else {
                        view.dismissDialog();
                    }
                    if (currentPage == 1) {
                        if (bookPage.data == null || bookPage.data.data == null
                                || bookPage.data.data.size() <= 0) {
                            view.showLoading();
                        } else {
                            view.showBookPage(bookPage.data.total, bookPage.data.data);
                        }
                    } else {
                        if (bookPage.data == null || bookPage.data.data == null) {
                            view.showErrorMessage("加载下一页失败");
                        } else if (bookPage.data.data.size() <= 0) {
                            view.showRetry();
                        } else {
                            view.showBookPage(bookPage.data.total, bookPage.data.data);
                        }
                    }
                }, (e) -> {
                    if (currentPage == 1) {
                        view.hideLoading();
                    } else {
                        view.dismissDialog();
                        view.showErrorMessage(TextUtils.isEmpty(e.getMessage()) ? "加载下一页失败"
                                : e.getMessage());
                    }
                }));
    }
}
