/*
 * Connects a CountdownView to app-wide events. On attach it subscribes to four event types from
 * EventBus, forwards each one to a view method and keeps the subscriptions in disposables.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;
import com.syrorio.razT.view.CountdownView;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.razT.util.event.CompleteFinishEvent;
import com.syrorio.razT.util.event.CountdownEvent;
import com.syrorio.razT.util.event.TabEvent;

import framework.rx.event.bus.EventBus;
import f.a.a.b.e.a_2;

import javax.inject.Inject;

public class MainPresenter extends BasePresenter<CountdownView> {

    @Inject
    ApiRepository apiRepository;

    @Inject
    AppPreferences appPreferences;

    @Inject
    public MainPresenter() {
    }

    @Override
    public void attachView(CountdownView view) {
        super.attachView(view);

        // Inside these lambdas view is the attachView parameter, not the field, so each
        // subscription keeps calling the view it was attached with. Calling attachView again adds
        // four more subscriptions.
        disposables.add(EventBus.getDefault().toObservable(a_2.class)
                .subscribe(coinEvent -> view.showReloadDialog()));
        disposables.add(EventBus.getDefault().toObservable(CountdownEvent.class)
                .subscribe(event -> {
                    // event.value is passed straight to showCountdown, just as TabEvent's value is
                    // passed to showDelay.
                    view.showCountdown(event.value);
                }));
        disposables.add(EventBus.getDefault().toObservable(TabEvent.class)
                .subscribe(event -> {
                    view.showDelay(event.value);
                }));
        disposables.add(EventBus.getDefault().toObservable(CompleteFinishEvent.class)
                .subscribe(event -> {
                    view.hideCountdown();
                }));
    }

    @Override
    public void detachView() {
        super.detachView();
    }
}
