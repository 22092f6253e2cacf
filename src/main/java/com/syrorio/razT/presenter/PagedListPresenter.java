/*
 * Loads a page of finished-student entries through BookService and sends two reports through
 * ApiRepository. Both services are field-injected, so the methods can only run after injection.
 * The reports ignore their success result and only log failures. loadPage starts its request even
 * without an attached view, and each of its callbacks checks view before touching it.
 */
package com.syrorio.razT.presenter;

import com.syrorio.app.util.LogUtil;
import com.syrorio.razT.data.ApiRepository;
import com.syrorio.razT.data.BookService;
import com.syrorio.razT.view.FinishedStudentView;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.FinishedStudentEntity;
import raz.syrorio.razcommonlib.entity.base.PageEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

public class PagedListPresenter extends BasePresenter<FinishedStudentView> {
    @Inject
    BookService courseService;

    @Inject
    ApiRepository userService;

    @Inject
    public PagedListPresenter() {

    }

    /**
     * The seven filter values go unchanged to getFinishedStudents, in the same order. loading only
     * decides whether showLoading runs for an empty page and whether hideLoading runs on error.
     */
    public void loadPage(int classId, String startTime, String endTime, int groupId, String courseId, String keyword, String orderField,
                         boolean loading) {
        disposables.add(courseService.getFinishedStudents(classId, startTime, endTime, groupId, courseId, keyword, orderField)
                .subscribe(new Consumer<ResultEntity<PageEntity<FinishedStudentEntity>>>() {
                    @Override
                    public void accept(ResultEntity<PageEntity<FinishedStudentEntity>> entity) throws Exception {
                        if (view == null) return;
                        view.dismissDialog();
                        // entity.data and its inner list are read directly, so the response must
                        // carry a page with a list. One or more items call showEmptyState and then
                        // showFinishedList. Zero items call showRetry, preceded by showLoading
                        // when loading is true.
                        if (entity.data.data.size() > 0) {
                            view.showEmptyState();
                            view.showFinishedList(entity.data.data);
                        } else {
                            if (loading) view.showLoading();
                            view.showRetry();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view == null) return;
                        view.dismissDialog();
                        if (loading) view.hideLoading();
                        // After dismissDialog, the error message is shown as a toast and is not
                        // logged.
                        view.showToast(throwable.getMessage());
                    }
                }));
    }

    /**
     * Calls fetchStudentCourse with the fixed argument "13". The result is discarded, and only a
     * failure leaves a log line.
     */
    public void reportCourseView() {
        disposables.add(userService.fetchStudentCourse("13")
                .subscribe(new Consumer<ResultEntity>() {
                    @Override
                    public void accept(ResultEntity entity) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.logInfo(throwable.getMessage());
                    }
                }));
    }

    public void reportStudy(String courseId, String studentNo, int duration, int type) {
        // Course id, student number, duration and type go unchanged to setStarBook, in the same
        // order. The result is discarded, and failures are only logged.
        disposables.add(userService.setStarBook(courseId, studentNo, duration, type)
                .subscribe(new Consumer<ResultEntity>() {
                    @Override
                    public void accept(ResultEntity entity) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.logInfo(throwable.getMessage());
                    }
                }));
    }

}
