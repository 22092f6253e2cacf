/*
 * Loads the class overview list from AnalysisService for a ClassOverviewView and listens for
 * ClassChangedEvent on the default EventBus while the view is attached. attachView must run first,
 * because the event subscription and every request callback call the view. loadClassOverview uses
 * a full Observer, so its Disposable is stored in onSubscribe, before any data arrives.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.util.event.ClassChangedEvent;
import com.syrorio.razT.data.AnalysisService;
import com.syrorio.razT.view.ClassOverviewView;

import framework.rx.event.bus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.ClassOverviewEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

public class ClassOverviewPresenter extends BasePresenter<ClassOverviewView> {
    @Inject
    AnalysisService classApi;

    @Inject
    public ClassOverviewPresenter() {

    }

    @Override
    public void attachView(final ClassOverviewView view) {
        super.attachView(view);
        // Any ClassChangedEvent reloads the overview while the view is attached.
        disposables.add(EventBus.getDefault().toObservable(ClassChangedEvent.class).subscribe(new Consumer<ClassChangedEvent>() {
            @Override
            public void accept(ClassChangedEvent corpus) {
                // Each event calls showClassOverviewEmpty on the view captured when attachView
                // ran, not on the current view field. No request is started here.
                view.showClassOverviewEmpty();
            }
        }));

    }

    /**
     * No view null check is made, so a view must be attached. isLoading only decides whether
     * onSubscribe calls showNetworkError.
     */
    public void loadClassOverview(int classId, final boolean isLoading) {
        classApi.getClassOverview(classId)
                .subscribe(new Observer<ResultEntity<List<ClassOverviewEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<List<ClassOverviewEntity>> listResultEntity) {
                        // dismissDialog runs first on both data and error. A list with at least
                        // one entry calls showEmptyState and then showClassOverview. A null or
                        // empty list calls showLoading instead.
                        view.dismissDialog();
                        if (listResultEntity.data != null && listResultEntity.data.size() > 0) {
                            view.showEmptyState();
                            view.showClassOverview(listResultEntity.data);
                        } else {
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissDialog();
                        view.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is added as soon as the subscription starts, so the
                        // request is held in disposables even if no result ever comes.
                        disposables.add(d);
                        if (isLoading) {
                            view.showNetworkError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
