/*
 * Loads one book word by id through BookService and shows it on a WordView, with hideProgress
 * before the request and showProgress after it.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.view.WordView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.BookWordEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

public class WordCardPresenter extends BasePresenter<WordView> {


    @Inject
    BookService repository;

    @Inject
    public WordCardPresenter() {}

    public void loadWordCard(int id) {
        // view is used without a null check, so a view must be attached, and attachView also
        // supplies the container that addDisposable needs.
        view.hideProgress();
        repository.getBookWord(id).subscribe(new Observer<ResultEntity<BookWordEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResultEntity<BookWordEntity> bookWordEntityResultEntity) {
                // The payload is passed on as is, even when null.
                view.showWord(bookWordEntityResultEntity.data);
            }

            @Override
            public void onError(Throwable e) {
                view.showProgress();
                view.showErrorMessage(e.getMessage());
            }

            @Override
            public void onComplete() {
                // showProgress runs on completion or on error, so after a success it runs only
                // once the source completes.
                view.showProgress();
            }
        });
    }
}
