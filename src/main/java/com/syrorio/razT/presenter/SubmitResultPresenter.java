/*
 * Presenter that submits one item value for a date through BookService. It reports the outcome to
 * the attached ResultView as true with an empty message, or as false with the error text.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.view.ResultView;

import javax.inject.Inject;

public class SubmitResultPresenter extends BasePresenter<ResultView> {

    @Inject
    BookService repository;

    @Inject
    public SubmitResultPresenter() { }

    public void submitResult(int itemId, int value, String date) {
        disposables.add(repository.submitBookData(itemId, value, date).subscribe(result -> {
            view.showResult(true, "");
        }, throwable -> {
            view.showResult(false, throwable.getMessage());
        }));
    }
}
