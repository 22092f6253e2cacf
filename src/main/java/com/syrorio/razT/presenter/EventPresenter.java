/*
 * Presenter that calls onRefreshed on the attached RefreshView each time a BookDownloadedEvent is
 * posted on the event bus, and keeps that subscription in the shared disposables.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.view.RefreshView;
import com.syrorio.razT.util.event.BookDownloadedEvent;

import framework.rx.event.bus.EventBus;

import javax.inject.Inject;

public class EventPresenter extends BasePresenter<RefreshView> {

    @Inject
    public EventPresenter() { }

    @Override
    public void attachView(RefreshView view) {
        super.attachView(view);
        disposables.add(EventBus.getDefault().toObservable(BookDownloadedEvent.class).subscribe(result -> {
            view.onRefreshed();
        }));
    }
}
