/*
 * Requests book stress data for a BookStressView over a time range and passes it to the view.
 * loadCommendBook subscribes with a full Observer. The subscription is registered through
 * addDisposable, hideProgress and showProgress bracket the request, and errors go to the view and
 * to the log.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.view.BookStressView;
import com.syrorio.app.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.CommendBookStressEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;


public class CommendBookPresenter extends BasePresenter<BookStressView> {

    @Inject
    public BookService repository;

    @Inject
    public CommendBookPresenter() {}


    public void loadCommendBook(int id,String start_time,String end_time,String type){

        // No observeOn is applied, so the view calls run on whichever thread the returned
        // Observable emits on. No callback checks the view for null, so a view must be attached
        // for the whole request.
        repository.getCommendBookStress(id, start_time, end_time, type)
                .subscribe(new Observer<ResultEntity<CommendBookStressEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        view.hideProgress();
                    }


                    @Override
                    public void onNext(ResultEntity<CommendBookStressEntity> resultEntity) {
                        view.showProgress();
                        if (resultEntity.data!=null){
                            view.showBookStress(resultEntity.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showProgress();
                        view.showErrorMessage(e.getMessage());
                        LogUtil.logInfo(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
