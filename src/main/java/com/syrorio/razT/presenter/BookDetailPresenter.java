/*
 * Drives a BookDetailView2: it loads a book's detail through BookService and its word cards
 * through WordRepository. While it is attached, it forwards each PracticeFinishedEvent from the
 * EventBus to the view. attachView must run before either load method, because both add to the
 * disposables it creates, and detachView disposes the event subscription together with any pending
 * loads.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.data.WordRepository;
import com.syrorio.razT.view.BookDetailView2;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.LogUtil;
import com.syrorio.app.util.ToastUtil;
import com.syrorio.razT.util.event.PracticeFinishedEvent;

import framework.rx.event.bus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class BookDetailPresenter extends BasePresenter<BookDetailView2> {
    @Inject
    LocalDataStore bookRepository;

    @Inject
    BookService wordRepository;

    @Inject
    AppPreferences audioPlayer;

    @Inject
    WordRepository wordCardRepository;

    @Inject
    public BookDetailPresenter() {
    }

    @Override
    public void attachView(BookDetailView2 bookDetailView) {
        super.attachView(bookDetailView);
        // Events are observed on the main thread. The lambda uses the view passed in, not the view
        // field, so clearing the field does not stop it; only disposing the subscription does.
        disposables.add(EventBus.getDefault().toObservable(PracticeFinishedEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(practiceFinishedEvent -> {
            if (bookDetailView != null) {
                bookDetailView.showDetailPlayer(practiceFinishedEvent);
            }
        }));
    }

   public void loadWordCards(final int bookId) {
        if (view == null) {
            return;
        }
        // hideProgress runs before the request and showProgress runs first in both the success and
        // the error callback, so the two calls pair up once the request ends.
        view.hideProgress();
        // No observeOn is applied here, unlike in loadBookDetail, so these callbacks run on
        // whichever thread getWordCards emits on.
        disposables.add(wordCardRepository.getWordCards(bookId).subscribe(teacherWordBeanResultEntity -> {
            view.showProgress();
            view.showWordCards(teacherWordBeanResultEntity.data);
        }, throwable -> {
            view.showProgress();
            view.showErrorMessage("获取单词卡片失败");
        }));
    }

    public void loadBookDetail(final int bookId) {
        if (view == null) {
            return;
        }
        disposables.add(wordRepository.getBookDetail(bookId).observeOn(AndroidSchedulers.mainThread()).subscribe(bookDetailEntityResultEntity -> {
            // A null payload shows the response's message as a toast instead of the details.
            if (bookDetailEntityResultEntity.data != null) {
                view.showBookDetail(bookDetailEntityResultEntity.data);
            } else {
                view.showToast(bookDetailEntityResultEntity.message);
            }
        }, throwable -> {
            // An error whose message equals the fixed network text only calls ToastUtil.show().
            // Any other error is logged and its message is passed to showErrorMessage.
            if ("网络错误".equals(throwable.getMessage())) {
                ToastUtil.show();
            } else {
                LogUtil.logInfo("-------throwable--" + throwable.getMessage());
                view.showErrorMessage(throwable.getMessage());
            }
        }));
    }

}
