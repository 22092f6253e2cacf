/*
 * Loads one book's details for an attached BookDetailView through the injected BookService. It
 * hands back either the data or the server message, or the error text when the request fails, and
 * keeps the request in the inherited disposables.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.view.BookDetailView;

import javax.inject.Inject;

public class BookDetailPresenter2 extends BasePresenter<BookDetailView> {
    @Inject
    BookService bookService;

    @Inject
    BookDetailPresenter2() {
    }

    /**
     * With no attached view it returns without a request. Otherwise hideProgress runs before
     * subscribing, and showProgress runs first in both the result and the error callback.
     */
    public void loadBookDetail(int bookId) {
        if (view == null)
            return;

        view.hideProgress();
        disposables.add(bookService
                .getBookDetail(bookId)
                .subscribe(resultEntity -> {
                    view.showProgress();
                    if (resultEntity.data != null) {
                        view.showBookDetail(resultEntity.data);
                    } else {
                        view.showToast(resultEntity.message);
                    }
                }, (Throwable throwable) -> {
                    view.showProgress();
                    view.showErrorMessage(throwable.getMessage());
                }));

    }
}
