/*
 * Presenter that fetches a book summary through BookService and shows it on the attached
 * BookSummaryView. It keeps the latest request's Disposable so that the request can later be taken
 * out of the shared container.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.view.BookSummaryView;
import com.syrorio.app.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class CommendBookPresenter2 extends BasePresenter<BookSummaryView> {

    @Inject
    BookService commendRepository;

    /**
     * Holds only the most recent request; an earlier one is overwritten here but stays in
     * disposables.
     */
    Disposable requestSubscription;

    @Inject
    public CommendBookPresenter2() { }

    public void loadBookSummary(String klassId, int page, String bookId, String date, boolean forceUpdate) {
        // Nothing is requested unless forceUpdate is true and a view is attached.
        if (forceUpdate && view != null) {
            requestSubscription = commendRepository.getCommendBookSummary(klassId, page, bookId, date)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(commendBookEntity -> {
                        if (view != null) {
                            view.showBookSummaryCard(commendBookEntity.data);
                        }
                    }, throwable -> {
                        if (view != null) {
                            view.showToast(throwable.getMessage());
                            LogUtil.logInfo(throwable.getMessage());
                        }
                    });
            disposables.add(requestSubscription);
        }
    }

    public void cancelRequests() {
        if (requestSubscription != null) {
            // CompositeDisposable.remove also disposes the removed item, so this cancels the last
            // request.
            disposables.remove(requestSubscription);
        }
    }
}
