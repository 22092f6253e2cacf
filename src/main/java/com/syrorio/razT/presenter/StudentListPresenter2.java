/*
 * Loads the students of a group through BookService and shows them in StudentListView. It uses a
 * full Observer, so the subscription is registered through addDisposable as soon as it starts.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.view.StudentListView;
import com.syrorio.app.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.entity.StudentEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

public class StudentListPresenter2 extends BasePresenter<StudentListView> {
    @Inject
    BookService repository;

    @Inject
    public StudentListPresenter2() {
    }


    /**
     * The four arguments go unchanged to getStudentsByGroup, after showNetworkError has run. A
     * null or empty list calls showLoading, a non-empty list calls showEmptyState and
     * showStudentList, and an error calls hideLoading and shows the message. The view is used
     * without a null check, so one must be attached before this is called.
     */
    public void loadStudents(String subject_id, int status, String is_join, String token) {
        view.showNetworkError();
        repository.getStudentsByGroup(subject_id, status, is_join, token)
                .subscribe(new Observer<ResultEntity<List<StudentEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ResultEntity<List<StudentEntity>> students) {
                        if (students.data == null || students.data.size() == 0) {
                            view.showLoading();
                        } else {
                            view.showEmptyState();
                            view.showStudentList(students.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        view.showErrorMessage(e.getMessage());
                        LogUtil.logInfo(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
