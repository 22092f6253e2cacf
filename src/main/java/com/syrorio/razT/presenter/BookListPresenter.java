/*
 * Loads pages of subject tasks for a TaskView and forwards two event-bus events to it. attachView
 * must run first: loadTasks returns at once while the inherited view is null, and attaching also
 * starts the event subscriptions. Every subscription, from an event or from a page request, is
 * added to the inherited disposables. Page results are observed on the Android main thread.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.view.TaskView;
import com.syrorio.razT.util.event.BookDownloadedEvent;
import com.syrorio.razT.util.event.ReadFinishEvent;

import framework.rx.event.bus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.BookBean;
import raz.talcloud.razcommonlib.entity.TaskEntity;
import raz.syrorio.razcommonlib.entity.base.PageEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;


public class BookListPresenter extends BasePresenter<TaskView> {

    @Inject
    BookService repository;

    @Inject
    public BookListPresenter() {}


    /**
     * Each call adds two more subscriptions, so attaching twice delivers each event twice. The
     * consumers read the view field when the event arrives rather than a captured view, so events
     * that arrive while the field is null are ignored.
     */
    private void observeEvents(){
        disposables.add(EventBus.getDefault().toObservable(BookDownloadedEvent.class).subscribe(new Consumer<BookDownloadedEvent>() {
            @Override
            public void accept(BookDownloadedEvent bookDownloadedEvent) throws Exception {
                 if (view!=null){
                     view.showEmptyTasks();
                 }
            }
        }));


        disposables.add(EventBus.getDefault().toObservable(ReadFinishEvent.class).subscribe(new Consumer<ReadFinishEvent>() {
            @Override
            public void accept(ReadFinishEvent readFinishEvent) throws Exception {
                if (view!=null){
                    view.showTaskCount(readFinishEvent.count);
                }
            }
        }));
    }


    @Override
    public void attachView(TaskView view) {
        super.attachView(view);
        observeEvents();
    }

    public void loadTasks(int subject_id, final int pageNo, final boolean isShowLoading) {
        if (view==null){
            return;
        }
        // isShowLoading controls only this pre-request call and which view call follows an empty
        // page.
        if (isShowLoading){
            view.showNetworkError();
        }
        disposables.add(repository.getSubjectTasks(subject_id,pageNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResultEntity<PageEntity<TaskEntity>>>() {
                    @Override
                    public void accept(ResultEntity<PageEntity<TaskEntity>> pageEntityResultEntity) throws Exception {
                        if (view==null) return;
                        view.dismissDialog();
                        if (pageEntityResultEntity.data != null) {
                                // Only a non-null but empty list counts as empty. Example: pageNo
                                // 3 with isShowLoading false gives showRetry and then the toast;
                                // pageNo 1, or isShowLoading true, gives showRetry and then
                                // showLoading.
                                if (pageEntityResultEntity.data.data!=null&&pageEntityResultEntity.data.data.size() == 0) {
                                    view.showRetry();
                                    if (!isShowLoading&&pageNo!=1){
                                        view.showToast("没有更多读本了");
                                    }else {
                                        view.showLoading();
                                    }
                                } else {
                                    // A null inner list also reaches this branch and is passed to
                                    // showTasks as null. A null data field skips both branches, so
                                    // only dismissDialog runs.
                                    view.showEmptyState();
                                    view.showTasks(pageEntityResultEntity.data.data);
                                }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view==null) return;
                        view.hideLoading();
                        view.showErrorMessage(throwable.getMessage());
                    }
                }));
    }


    @Override
    public void detachView() {
        super.detachView();
    }
}
