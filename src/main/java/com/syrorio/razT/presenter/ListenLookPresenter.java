/*
 * Connects a course list view to three event bus streams, to a remote upload of reading data and
 * to local storage of listen-look practices keyed by tid. Attaching the view subscribes to the
 * events, and each later attach subscribes again. Upload results and errors are observed on the
 * main thread before they reach the view. The practice methods call the local store directly, with
 * no scheduler change in this class.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.view.CourseListView;
import com.syrorio.app.util.LogUtil;
import com.syrorio.razT.util.event.NextPageEvent;
import com.syrorio.razT.util.event.PlayStateEvent;
import com.syrorio.razT.util.event.ReplayPageEvent;

import framework.rx.event.bus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.ListenLookPracticeEntity;

public class ListenLookPresenter extends BasePresenter<CourseListView> {

    @Inject
    BookService api;

    @Inject
    LocalDataStore listenLookDao;

    @Inject
    public ListenLookPresenter() {
    }

    @Override
    public void attachView(CourseListView clazz) {
        super.attachView(clazz);
        // Each call here registers a fresh set of three handlers in disposables.
        subscribeEvents();
    }

    /**
     * Forwards play state, replay and next page events to the view. Each handler skips a null view
     * or a null event.
     */
    public void subscribeEvents() { // 课程的状态
        disposables.add(EventBus.getDefault().toObservable(PlayStateEvent.class).subscribe(progressEvent -> {
            if (view != null && progressEvent != null) {
                view.showCourseProgress(progressEvent.state);
            }
        }));
        disposables.add(EventBus.getDefault().toObservable(ReplayPageEvent.class).subscribe(statusEvent -> {
            if (view != null && statusEvent != null) {
                view.showCourseStatus(statusEvent.page);
            }
        }));
        disposables.add(EventBus.getDefault().toObservable(NextPageEvent.class).subscribe(statusEvent -> {
            if (view != null && statusEvent != null) {
                view.showCourseRank(statusEvent.page);
            }
        }));

    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void uploadListenLook(int id, String monitor, String json, int tid) {
        // observeOn moves both callbacks to the main thread so they can update the view. Unlike
        // the event handlers, these callbacks do not check view for null.
        disposables.add(api.saveReadData(id, monitor, json, tid)
                .observeOn(AndroidSchedulers.mainThread()).subscribe((res) -> {
                    view.showCourseCount(res.code);
                    LogUtil.logInfo(res.toString());
                }, (e) -> {
                    view.showErrorMessage(e.getMessage());
                    view.refreshCourses();
                    LogUtil.logInfo(e.getMessage());
                }));
    }

    public List<ListenLookPracticeEntity> getPracticeList(int tid) {
        return listenLookDao.getListenLookPractices(tid);
    }

    /**
     * Replacement for the given tid is delegated to the store. getPracticeList reads back the same
     * tid, and deletePractice removes it.
     */
    public void savePracticeList(List<ListenLookPracticeEntity> list, int tid) {
        listenLookDao.replaceListenLookPractices(list, tid);
    }

    public void deletePractice(int tid) {
        listenLookDao.deleteListenLookPractices(tid);
    }
}
