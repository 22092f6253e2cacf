/*
 * Loads the phonics list for a PhonicsView and relays AccountChangedEvent from the event bus to
 * the view. attachView starts the event subscription. loadPhonics needs an attached view because
 * its callbacks use the inherited view field without a null check. Both kinds of subscription are
 * kept in the inherited disposables.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.view.PhonicsView;
import com.syrorio.razT.util.event.AccountChangedEvent;

import framework.rx.event.bus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.entity.PhonicsEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

public class PhonicsPresenter extends BasePresenter<PhonicsView> {

    @Inject
    BookService repository;

    @Inject
    PhonicsPresenter(){}

    /**
     * Every attach adds another AccountChangedEvent subscription. The lambda captures the view
     * passed in here, not the field, and forwards each event to its onBookBasketEvent.
     */
    @Override
    public void attachView(PhonicsView view) {
        super.attachView(view);
        disposables.add(EventBus
                .getDefault()
                .toObservable(AccountChangedEvent.class)
                .subscribe((i)-> view.onBookBasketEvent(i)));
    }


    public void loadPhonics(){
        // No observeOn is applied, so the view calls run on the thread the returned Observable
        // emits on. onSubscribe registers the request before it calls showNetworkError.
        repository.getPhonicsList()
                .subscribe(new Observer<ResultEntity<List<PhonicsEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        view.showNetworkError();
                    }

                    @Override
                    public void onNext(ResultEntity<List<PhonicsEntity>> listResultEntity) {
                        // Only a non-null, non-empty list reaches showPhonics. Null or empty data
                        // leads to showLoading, and an error leads only to hideLoading, with the
                        // error itself dropped.
                        if (listResultEntity.data!=null
                                &&listResultEntity.data.size()>0) {
                            view.showEmptyState();
                            view.showPhonics(listResultEntity.data);
                        }else {
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
