/*
 * Holds no data source: once a view is attached, every EventMessage on the app event bus calls
 * showExtraStep on it, and the subscription is kept in the inherited disposables container.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.view.ExtraActionView;
import com.syrorio.razT.util.event.EventMessage;

import framework.rx.event.bus.EventBus;

import javax.inject.Inject;

public class ReadingPresenter extends BasePresenter<ExtraActionView> {

    @Inject
    ReadingPresenter() {
    }

    @Override
    public void attachView(ExtraActionView view) {
        super.attachView(view);
        disposables.add(EventBus.getDefault().toObservable(EventMessage.class)
                .subscribe(event -> view.showExtraStep())
        );
    }
}
