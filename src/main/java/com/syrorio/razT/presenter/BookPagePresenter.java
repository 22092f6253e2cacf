/*
 * Loads books page by page for a subject through BookService and turns each response into
 * BookListView2 calls. While attached, it also reacts to two EventBus events: AccountChangedEvent
 * calls showEmpty and CompleteFinishEvent calls showLoading2. loadPages uses a full Observer,
 * whose onSubscribe adds the Disposable to the shared container, so attachView must have run
 * first.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.view.BookListView2;
import com.syrorio.razT.util.event.AccountChangedEvent;
import com.syrorio.razT.util.event.CompleteFinishEvent;

import framework.rx.event.bus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.BookBean;
import raz.syrorio.razcommonlib.entity.base.PageEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

public class BookPagePresenter extends BasePresenter<BookListView2> {

    @Inject
    BookService repository;

    @Inject
    BookPagePresenter() {
    }

    @Override
    public void attachView(BookListView2 bookListView) {
        super.attachView(bookListView);
        // Both handlers use the captured bookListView and stop only when detachView disposes the
        // container.
        disposables.add(EventBus.getDefault().toObservable(AccountChangedEvent.class).subscribe(accountChangedEvent -> {
            bookListView.showEmpty();
        }));
        disposables.add(EventBus.getDefault().toObservable(CompleteFinishEvent.class).subscribe(completeFinishEvent -> {
            bookListView.showLoading2();
        }));
    }

    public void loadPages(final int page, String subject, boolean refresh) {
        repository.getBookPageBySubject(page, subject).subscribe(new Observer<ResultEntity<PageEntity<BookBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
                // refresh decides which view calls surround the request: showNetworkError at
                // subscribe time, then showEmptyState on success instead of dismissDialog.
                if (refresh) {
                    view.showNetworkError();
                }
            }

            @Override
            public void onNext(ResultEntity<PageEntity<BookBean>> bookListResultEntity) {
                if (refresh) {
                    view.showEmptyState();
                } else {
                    view.dismissDialog();
                }
                // On page 1, books are shown if present, otherwise showLoading is called. On later
                // pages, books are shown, an empty list calls showRetry and a missing payload
                // calls showError(null). Example: page 3 returning zero books ends in showRetry.
                if (page == 1) {
                    if (bookListResultEntity.data != null && bookListResultEntity.data.data != null && bookListResultEntity.data.data.size() > 0) {
                        view.showBooks(bookListResultEntity.data.data);
                    } else {
                        view.showLoading();
                    }
                } else if (bookListResultEntity.data != null && bookListResultEntity.data.data != null) {
                    if (bookListResultEntity.data.data.size() > 0) {
                        view.showBooks(bookListResultEntity.data.data);
                    } else {
                        view.showRetry();
                    }
                } else {
                    view.showError(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                if (page == 1) {
                    view.hideLoading();
                } else {
                    view.showError(e.getMessage());
                }
            }

            // Nothing happens on completion, since every view update is made in onNext or onError.
            @Override
            public void onComplete() {

            }
        });
    }
}
