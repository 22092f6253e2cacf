/*
 * Sends one book's reading duration through BookService and calls onRefreshDone on a
 * RefreshDoneView once the save succeeds. Without an attached view, reportDuration returns before
 * any request.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.view.RefreshDoneView;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.base.ResultEntity;

public class DurationPresenter extends BasePresenter<RefreshDoneView> {
    @Inject
    BookService repository;

    @Inject
    DurationPresenter() {
    }

    public void reportDuration(int bookId, long duration, int readType, String bookPages) {
        if (view == null) {
            return;
        }

        view.hideProgress();

        // The body is a JSON object built by concatenation, e.g. duration 45 gives
        // {"duration":45}; bookId is sent as a string and the 0 and 5 arguments are fixed.
        String json = "{\"duration\":" + duration + "}";
        disposables.add(repository.saveReadData(0, String.valueOf(bookId), json, 5).subscribe(new Consumer<ResultEntity>() {
            @Override
            public void accept(ResultEntity entity) throws Exception {
                view.showProgress();
                view.onRefreshDone();
            }
        }, throwable -> {
            view.showProgress();
            view.showErrorMessage(throwable.getMessage());
        }));
    }

}
