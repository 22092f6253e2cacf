/*
 * Presenter for the teacher profile screen. It loads teacher details through ApiRepository, binds
 * them into SessionCache together with the LocalDataStore, and reads the unread notification count
 * through NotificationRemote. attachView also listens for CompleteFinishEvent and calls
 * showTeacherEmpty for each one. Every subscription, including the Observer-based unread request,
 * is added to the shared disposables.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.data.NotificationRemote;
import com.syrorio.razT.view.TeacherProfileView;
import com.syrorio.app.util.LogUtil;
import com.syrorio.app.util.SessionCache;
import com.syrorio.razT.util.event.CompleteFinishEvent;

import framework.rx.event.bus.EventBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.entity.UnreadNotificationEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

public class TeacherPresenter extends BasePresenter<TeacherProfileView> {

    @Inject
    ApiRepository repository;

    @Inject
    NotificationRemote unreadRepository;

    @Inject
    LocalDataStore teacherHelper;

    @Inject
    public TeacherPresenter() {

    }

    public void loadTeacherInfo() {
        // Without an attached view no request is made.
        if (view == null) {
            return;
        }

        // Delivery is on the Android main thread, and refreshTeacher runs first on both success
        // and failure.
        disposables.add(repository.getTeacherInfo().observeOn(AndroidSchedulers.mainThread()).subscribe(teacherEntity -> {
            view.refreshTeacher();
            if (teacherEntity != null && teacherEntity.data != null) {
                // Binding happens only when both the response and its data are non-null, and it
                // runs before the view shows the teacher.
                SessionCache.bindTeacher(teacherEntity.data, teacherHelper);
                view.showTeacherInfo(teacherEntity.data);
            }
        }, throwable -> {
            view.refreshTeacher();
            LogUtil.logInfo(throwable.getMessage());
        }));
    }

    public void loadUnreadCount(String userId) {
        if (view == null) {
            return;
        }

        // No scheduler is applied here, unlike loadTeacherInfo, so callbacks arrive on the
        // stream's own thread.
        unreadRepository.loadUnreadNotifications(userId).subscribe(new Observer<ResultEntity<UnreadNotificationEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(ResultEntity<UnreadNotificationEntity> notificationEntityResultEntity) {
                // When data is null, selectTeacher is not called.
                if (notificationEntityResultEntity.data != null) {
                    view.selectTeacher(notificationEntityResultEntity.data.count);
                }

            }

            // Errors are dropped, with no log and no view call.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void attachView(TeacherProfileView view) {
        super.attachView(view);

        disposables.add(EventBus.getDefault()
                .toObservable(CompleteFinishEvent.class)
                .subscribe(event -> view.showTeacherEmpty()));
    }

    @Override
    public void detachView() {

        // Adds nothing before delegating to the base detach.
        super.detachView();
    }
}
