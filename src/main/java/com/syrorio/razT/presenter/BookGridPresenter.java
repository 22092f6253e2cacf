/*
 * Fetches a set of books by id for a BookGridView and shows them as a grid, or shows the server
 * message when no data comes back.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.view.BookGridView;

import javax.inject.Inject;

public class BookGridPresenter extends BasePresenter<BookGridView> {
    @Inject
    BookService bookService;

    @Inject
    public BookGridPresenter() {
    }

    @Override
    public void attachView(BookGridView view) {
        super.attachView(view);

    }

    /**
     * bookIds goes to getBooksByIds unchanged. With no attached view nothing is requested;
     * otherwise hideProgress comes before the call and showProgress opens each callback.
     */
    public void loadBooks(String bookIds) {
        if (view == null)
            return;

        view.hideProgress();
        disposables.add(bookService
                .getBooksByIds(bookIds)
                .subscribe(resultEntity -> {
                    view.showProgress();
                    if (resultEntity.data != null) {
                        view.showBookGrid(resultEntity.data);
                    }else{
                        view.showToast(resultEntity.message);
                    }
                }, (Throwable throwable) -> {
                    view.showProgress();
                    view.showErrorMessage(throwable.getMessage());
                }));

    }
}
