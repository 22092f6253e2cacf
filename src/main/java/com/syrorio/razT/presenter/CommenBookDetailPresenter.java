/*
 * Drives a recommended-book page: it loads a book summary, then chains a request for the students
 * who finished the book, and it can also send a reminder. The summary request is also remembered
 * on its own so that cancelRequests can drop it. Every request goes into the inherited
 * disposables. Most callbacks check that a view is still attached before touching it.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.view.RecommendBookView;
import com.syrorio.app.util.LogUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class CommenBookDetailPresenter extends BasePresenter<RecommendBookView> {
    @Inject
    BookService bookService;
    /**
     * Holds only the most recent summary request. Each loadBookSummary call overwrites it, so
     * cancelRequests reaches just that one.
     */
    Disposable summaryDisposable;

    @Inject
    public CommenBookDetailPresenter() {
    }

    public void loadBookSummary(int page, String groupId, int bookId, String pubId, String classCode,boolean isShow) {
        // When isShow is true and a view is attached, showNetworkError is called before the
        // request. The request itself runs whether or not a view exists.
        if (isShow) {
            if (view != null) {
                view.showNetworkError();
            }
        }

        // On success the summary is shown. Only while a view is attached, the finished-students
        // request then follows with the same page, ids and flag, passed in that method's own
        // argument order.
        summaryDisposable = bookService.getCommendBookSummary(groupId, bookId, pubId, classCode)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(resultEntity -> {
                    if (view != null) {
                        view.showBookSummary(resultEntity.data);
                        loadFinishedStudents(page, pubId, groupId, bookId, classCode, isShow);
                    }
                }, (Throwable throwable) -> {
                    if (view != null) {
                        view.hideLoading();
                        view.showToast(throwable.getMessage());
                        LogUtil.logInfo(throwable.getMessage());
                    }

                });

        disposables.add(summaryDisposable);
    }

    public void cancelRequests() {
        if (summaryDisposable != null) disposables.remove(summaryDisposable);
    }

    public void loadFinishedStudents(int page, String pubId,
                                     String groupId, int bookId, String classCode,boolean isShow) {

        // The sort key and direction are fixed to read_score and desc.
        disposables.add(bookService.getFinishedStudents(page, pubId, groupId,
                bookId, classCode, "read_score", "desc")
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(resultEntity -> {
                    if (view != null) {
                        view.dismissDialog();
                        // resultEntity.data and its inner data list are read without a null check.
                        // A non-empty list calls showEmptyState and then showFinishedStudents. An
                        // empty list calls showRetry, preceded by showLoading when isShow is true.
                        if (resultEntity.data.data.size() > 0) {
                            view.showEmptyState();
                            view.showFinishedStudents(resultEntity.data.data);
                        } else {
                            if (isShow) {
                                view.showLoading();
                            }
                            view.showRetry();
                        }
                    }
                }, (Throwable throwable) -> {
                    if (view != null) {
                        view.dismissDialog();
                        if (isShow) {
                            view.hideLoading();
                        }
                        view.showToast(throwable.getMessage());
                    }
                }));
    }

    /**
     * Sends getPublisherClasses with the two ids. Any success shows a fixed toast, and an error
     * shows its message when a view is attached.
     */
    public void sendRemind(String pubId,String classCode) {
        disposables.add(bookService.getPublisherClasses(pubId,classCode)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(resultEntity -> {
                            view.showToast("发送提醒成功！");
                        },
                        (Throwable throwable) -> {
                            if (view != null) {
                                view.showToast(throwable.getMessage());
                            }
                        }));


    }
}
