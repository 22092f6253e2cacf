/*
 * Loads static quizzes for a publication id, group id, book id and class code through BookService
 * and shows them on a StaticQuizView, with a toast on error.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.view.StaticQuizView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class WordListPresenter extends BasePresenter<StaticQuizView> {

    @Inject
    BookService repository;

    @Inject
    public WordListPresenter() {
    }

    public void loadWordList(String pubId, String groupId, int bid, String classCode) {
        // The request starts without a view check but needs attachView for disposables, and both
        // callbacks return early once the view is cleared.
        disposables.add(repository.getStaticQuizzes(pubId, groupId, bid, classCode).subscribeOn(AndroidSchedulers.mainThread()).subscribe(quizResultEntity -> {
            if (view == null) {
                return;
            }
            view.dismissDialog();
            // A positive size calls showEmptyState and then shows the quizzes, while a size of
            // zero calls showLoading.
            if (quizResultEntity.data.size() > 0) {
                view.showEmptyState();
                view.showStaticQuizzes(quizResultEntity.data);
            } else {
                view.showLoading();
            }
        }, throwable -> {
            if (view == null) {
                return;
            }
            view.hideLoading();
            view.showToast(throwable.getMessage());
        }));
    }


}
