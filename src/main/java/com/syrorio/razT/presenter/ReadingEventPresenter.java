/*
 * Relays three event bus streams to an account view from the moment it is attached. Handlers call
 * the clazz argument captured at attach time, not the view field, and the subscriptions go into
 * disposables.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.view.AccountView;
import com.syrorio.razT.util.event.PageChangedEvent;
import com.syrorio.razT.util.event.ReadingEvent;
import com.syrorio.razT.util.event.StudentRemovedEvent;

import framework.rx.event.bus.EventBus;

import javax.inject.Inject;

public class ReadingEventPresenter extends BasePresenter<AccountView> {

    @Inject
    public ReadingEventPresenter() {
    }

    @Override
    public void attachView(AccountView clazz) {
        super.attachView(clazz);
        // Each call to attachView registers three new subscriptions.
        disposables.add(EventBus.getDefault().toObservable(StudentRemovedEvent.class).subscribe(e -> {
            clazz.showStudentInfo(e.student);
        }));

        disposables.add(EventBus.getDefault().toObservable(PageChangedEvent.class).subscribe(e -> {
            clazz.showCredentials(e.account, e.password);
        }));

        disposables.add(EventBus.getDefault().toObservable(ReadingEvent.class).subscribe(e -> {
            clazz.showKlassInfo(e.getKlass());
        }));
    }
}
