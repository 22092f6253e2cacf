/*
 * Loads the phonics overview list through BookService for a PhonicsPlayView. While attached, it
 * forwards each AccountChangedEvent from the EventBus to the view. loadPhonics uses an Observer
 * whose onSubscribe adds the Disposable to the shared container, so attachView must run first.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.view.PhonicsPlayView;
import com.syrorio.razT.util.event.AccountChangedEvent;

import framework.rx.event.bus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.entity.PhonicsEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

public class PhonicsPresenter2 extends BasePresenter<PhonicsPlayView> {

    @Inject
    BookService repository;

    @Inject
    PhonicsPresenter2() {
    }

    @Override
    public void attachView(PhonicsPlayView phonicsPlayView) {
        super.attachView(phonicsPlayView);
        // The handler keeps the view passed in and stops only when detachView disposes the
        // container.
        disposables.add(EventBus.getDefault().toObservable(AccountChangedEvent.class).subscribe(accountChangedEvent -> {
            phonicsPlayView.onAccountChanged(accountChangedEvent);
        }));
    }

    public void loadPhonics() {
        repository.getPhonicsOverview().subscribe(new Observer<ResultEntity<List<PhonicsEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
                // showNetworkError is called as soon as the request is subscribed, before any
                // result arrives.
                view.showNetworkError();
            }

            @Override
            public void onNext(ResultEntity<List<PhonicsEntity>> listResultEntity) {
                // A non-empty list calls showEmptyState and then showPhonicsList, while null or
                // empty data calls showLoading.
                if (listResultEntity.data != null && listResultEntity.data.size() > 0) {
                    view.showEmptyState();
                    view.showPhonicsList(listResultEntity.data);
                } else {
                    view.showLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors only call hideLoading, and the throwable is neither shown nor logged.
                view.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
