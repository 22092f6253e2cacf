/*
 * Presenter that loads the full class list through ClassGroupService and relays four event-bus
 * event types to the attached VerifyView. attachView subscribes to ClassChangedEvent,
 * StudentRemovedEvent, PageChangedEvent and RefreshStudentsEvent, and adds each subscription to
 * the shared disposables. loadClasses delivers on the Android main thread and checks view again in
 * each callback, so a response that arrives after view becomes null is dropped.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ClassGroupService;
import com.syrorio.razT.view.VerifyView;
import com.syrorio.app.util.LogUtil;
import com.syrorio.razT.util.event.ClassChangedEvent;
import com.syrorio.razT.util.event.PageChangedEvent;
import com.syrorio.razT.util.event.RefreshStudentsEvent;
import com.syrorio.razT.util.event.StudentRemovedEvent;

import framework.rx.event.bus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class ClassListPresenter2 extends BasePresenter<VerifyView> {

    @Inject
    ClassGroupService classRepository;

    @Inject
    public ClassListPresenter2() { }

    @Override
    public void attachView(VerifyView view) {
        super.attachView(view);
        // The lambdas capture the view parameter, not the field, so they keep calling this
        // instance until the subscriptions are disposed.
        disposables.add(EventBus.getDefault().toObservable(ClassChangedEvent.class).subscribe(next -> view.showVerifyEmpty()));
        disposables.add(EventBus.getDefault().toObservable(StudentRemovedEvent.class).subscribe(next -> view.refreshKlasses()));
        disposables.add(EventBus.getDefault().toObservable(PageChangedEvent.class).subscribe(next -> view.showVerifyResult(false, null)));
        // Only RefreshStudentsEvent carries data, and its getResult value is passed with true;
        // PageChangedEvent sends false and null.
        disposables.add(EventBus.getDefault().toObservable(RefreshStudentsEvent.class).subscribe(event -> view.showVerifyResult(true, event.getResult())));
    }

    public void loadClasses(boolean forceUpdate) {
        // Without an attached view nothing is requested.
        if (view == null) {
            return;
        }

        // forceUpdate also decides whether the error path calls hideLoading.
        if (forceUpdate) {
            view.showNetworkError();
        }

        disposables.add(classRepository.getKlassesAll()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(klassEntityResultEntity -> {
                    if (view == null) {
                        return;
                    }
                    view.dismissDialog();
                    // A null list causes only dismissDialog and an empty list calls showLoading;
                    // for example, a list of 3 classes calls showEmptyState and then showKlassList
                    // with those 3.
                    if (klassEntityResultEntity.data != null) {
                        if (klassEntityResultEntity.data.size() == 0) {
                            view.showLoading();
                        } else {
                            view.showEmptyState();
                            view.showKlassList(klassEntityResultEntity.data);
                        }
                    }
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.dismissDialog();
                    if (forceUpdate) {
                        view.hideLoading();
                    }
                    // The same message is shown to the user and also logged.
                    view.showToast(throwable.getMessage());
                    LogUtil.logInfo(throwable.getMessage());
                }));
    }
}
