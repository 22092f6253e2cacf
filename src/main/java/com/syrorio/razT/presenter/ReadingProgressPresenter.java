/*
 * Relays three event types from the default EventBus to a StudentDetailView while it is attached.
 * A StudentRemovedEvent shows its student, a PageChangedEvent shows its account and password, and
 * a ReadingEvent shows its klass. All three subscriptions are added to the inherited disposables
 * in attachView.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.util.event.PageChangedEvent;
import com.syrorio.razT.util.event.ReadingEvent;
import com.syrorio.razT.util.event.StudentRemovedEvent;
import com.syrorio.razT.data.ApiRepository;
import com.syrorio.razT.view.StudentDetailView;

import framework.rx.event.bus.EventBus;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class ReadingProgressPresenter extends BasePresenter<StudentDetailView> {
    @Inject
    ApiRepository userService;

    @Inject
    ReadingProgressPresenter() {

    }

    @Override
    public void attachView(final StudentDetailView view) {
        super.attachView(view);


        // Each handler calls the view captured when attachView ran, not the current view field.
        // Each attachView call adds three more subscriptions.
        disposables.add(EventBus.getDefault().toObservable(StudentRemovedEvent.class)
                .subscribe(new Consumer<StudentRemovedEvent>() {
                    @Override
                    public void accept(StudentRemovedEvent event) {
                        view.showStudent(event.student);
                    }
                }));


        disposables.add(EventBus.getDefault().toObservable(PageChangedEvent.class)
                .subscribe(new Consumer<PageChangedEvent>() {
                    @Override
                    public void accept(PageChangedEvent event) {
                        // The account and password are passed straight from the event to the view,
                        // without being checked or changed.
                        view.showCredentials(event.account, event.password);
                    }
                }));

        disposables.add(EventBus.getDefault().toObservable(ReadingEvent.class)
                .subscribe(new Consumer<ReadingEvent>() {
                    @Override
                    public void accept(ReadingEvent event) {
                        view.showKlass(event.getKlass());
                    }
                }));

    }


}
