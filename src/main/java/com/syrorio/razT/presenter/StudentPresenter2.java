/*
 * Relays StudentRemovedEvent to a StudentActionView and sends one group request per student.
 * attachView forwards each event's student and position to showStudentMessage. bindStudent calls
 * dismissGroup with the student's username and reports back through a full Observer. bindStudent
 * does not check for a view, so one must be attached before calling.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ClassGroupService;
import com.syrorio.razT.util.event.StudentRemovedEvent;
import com.syrorio.razT.view.StudentActionView;

import framework.rx.event.bus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.entity.StudentEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

public class StudentPresenter2 extends BasePresenter<StudentActionView> {

    @Inject
    ClassGroupService repository;

    @Inject
    StudentPresenter2() {
    }

    @Override
    public void attachView(StudentActionView view) {
        super.attachView(view);
        disposables.add(EventBus.getDefault().toObservable(StudentRemovedEvent.class)
                .subscribe(student -> {
                    view.showStudentMessage(student.student, student.position);
                }));
    }

    public void bindStudent(final StudentEntity student, final int position) {
        repository.dismissGroup(student.username).subscribe(new Observer<ResultEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // The Disposable joins the inherited disposables, then hideProgress runs before
                // any result; onNext and onError both call showProgress.
                disposables.add(disposable);
                view.hideProgress();
            }

            @Override
            public void onNext(ResultEntity entity) {
                view.showProgress();
                // Only code 0 calls showStudentAt with the same student and position; any other
                // code only calls showProgress.
                if (entity.code == 0) {
                    view.showStudentAt(student, position);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showProgress();
                // The error message goes straight to the view and may be null when the throwable
                // has no message.
                view.showErrorMessage(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
