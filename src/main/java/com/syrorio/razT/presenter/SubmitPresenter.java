/*
 * Sends one quiz answer update through BookService and reports the outcome to a LoadCompleteView
 * on the Android main thread, adding the subscription to the inherited disposables. localDataStore
 * is injected but not read here.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.view.LoadCompleteView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class SubmitPresenter extends BasePresenter<LoadCompleteView> {
    @Inject
    BookService bookService;
    @Inject
    LocalDataStore localDataStore;

    @Inject
    public SubmitPresenter() {}

    /**
     * Returns without a view. showProgress runs before the request. Both outcomes call
     * hideProgress first, then either onLoadComplete or the error message.
     */
    public void submitAnswer(int id, int quizId, String answerId, String answer) {
        if (view == null) {
            return;
        }
        view.showProgress();
        // All four arguments go to updateReadStatus unchanged; the response body is not read, only
        // its arrival matters.
        disposables.add(bookService.updateReadStatus(id, quizId, answerId, answer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    view.hideProgress();
                    view.onLoadComplete();
                }, error -> {
                    view.hideProgress();
                    view.showErrorMessage(error.getMessage());
                }));
    }
}
