/*
 * Loads the books of one textbook unit, page by page, into a BookBasketView and keeps the view in
 * step with basket and account events. attachView subscribes to the default EventBus for
 * BookBasketChangedEvent and AccountChangedEvent, and loadMaterialBooks issues a request whose
 * result is observed on the Android main thread. All three subscriptions go into the inherited
 * disposables.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.MaterialRemote;
import com.syrorio.razT.util.event.AccountChangedEvent;
import com.syrorio.razT.util.event.BookBasketChangedEvent;
import com.syrorio.razT.view.BookBasketView;

import framework.rx.event.bus.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class MaterialBooksPresenter2 extends BasePresenter<BookBasketView> {
    /**
     * 教材服务端
     */
    @Inject
    MaterialRemote materialRepository;

    @Inject
    public MaterialBooksPresenter2() {

    }

    @Override
    public void attachView(BookBasketView view) {
        super.attachView(view);
        // Any basket change triggers a full refresh of the view; the event's contents are not
        // read.
        disposables.add(EventBus.getDefault()
                .toObservable(BookBasketChangedEvent.class)
                .subscribe(v -> {
                    view.refreshBasket();
                }));
        disposables.add(EventBus.getDefault()
                .toObservable(AccountChangedEvent.class)
                .subscribe(event -> {
                    // The count carried by an AccountChangedEvent is shown as the basket count.
                    view.showBasketCount(event.count);
                }));
    }

    /**
     * 加载教材版 单元教材
     *
     * @param grade
     * @param semester
     * @param unitId
     * @param pageNum
     */
    public void loadMaterialBooks(String grade, String semester, String unitId, String pageNum) {
        disposables.add(materialRepository.loadUnitBooks(grade, semester, unitId, pageNum)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(materialBooksEntityResultEntity -> {
                    view.dismissDialog();
                    // A null wrapper, a null list or an empty list all count as no results.
                    if (materialBooksEntityResultEntity.data == null || materialBooksEntityResultEntity.data.data == null || materialBooksEntityResultEntity.data.data.size() <= 0) {

                        // pageNum must parse as an int. An empty page "1" calls showLoading, while
                        // an empty page "3" calls showRetry.
                        int page = Integer.parseInt(pageNum);
                        if (page == 1) {
                            view.showLoading();
                        } else {
                            view.showRetry();
                        }
                    } else {
                        view.showEmptyState();
                        view.showBasket(materialBooksEntityResultEntity.data.data);
                    }

                }, throwable -> {
                    // An error calls showLoading whatever the page number, then toasts the
                    // message.
                    view.showLoading();
                    view.showToast(throwable.getMessage());

                }));
    }


}
