/*
 * Loads book chapter data through BookService and passes it to the attached ChapterView. Each
 * loadBookCh call starts one subscription and adds it to the inherited disposables container. The
 * callbacks read the view field again when the result or error arrives.
 */
package com.syrorio.razT.presenter;

import com.syrorio.app.util.LogUtil;
import com.syrorio.razT.data.BookService;
import com.syrorio.razT.view.ChapterView;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.entity.BookCHEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

public class BookChPresenter extends BasePresenter<ChapterView> {
    @Inject
    BookService bookService;

    @Inject
    public BookChPresenter() {
    }

    public void loadBookCh(boolean isLoading) {
        // With no attached view, no request is made.
        if (view == null) return;
        // isLoading decides only two things: whether showNetworkError runs here, and whether
        // hideLoading runs on error. The success path is the same either way.
        if (isLoading) {
            view.showNetworkError();
        }
        disposables.add(bookService.getBookChapters().subscribe(new Consumer<ResultEntity<BookCHEntity>>() {
            @Override
            public void accept(ResultEntity<BookCHEntity> result) {
                view.showEmptyState();
                // showEmptyState runs first in both branches. Non-null data goes to showChapter,
                // and null data goes to showLoading.
                if (result.data != null) {
                    view.showChapter(result.data);
                } else {
                    view.showLoading();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                if (isLoading) {
                    view.hideLoading();
                }
                // Beyond the optional hideLoading, an error is only logged, and the view gets no
                // message.
                LogUtil.logInfo(e.getMessage());
            }
        }));


    }

    @Override
    public void attachView(ChapterView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
    }
}
