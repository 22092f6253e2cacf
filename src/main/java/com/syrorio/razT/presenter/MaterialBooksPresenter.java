/*
 * Loads the book selector data from MaterialRemote for a BookSelectorView. While the view is
 * attached, it also calls showBooksEmpty on every AccountChangedEvent. Both the event subscription
 * and each load are added to the inherited disposables. Load results are observed on the Android
 * main thread.
 */
package com.syrorio.razT.presenter;

import com.syrorio.app.util.LogUtil;
import com.syrorio.razT.util.event.AccountChangedEvent;
import com.syrorio.razT.data.MaterialRemote;
import com.syrorio.razT.view.BookSelectorView;

import framework.rx.event.bus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.MaterialBooksSelectorEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

public class MaterialBooksPresenter extends BasePresenter<BookSelectorView> {
    @Inject
    MaterialRemote bookRepository;

    @Inject
    public MaterialBooksPresenter() {

    }

    @Override
    public void attachView(final BookSelectorView view) {
        super.attachView(view);
        // The handler uses the view captured at attach time. An event only changes the view and
        // does not start a new load.
        disposables.add(EventBus.getDefault().toObservable(AccountChangedEvent.class).subscribe(new Consumer<AccountChangedEvent>() {
            @Override
            public void accept(AccountChangedEvent event) {
                view.showBooksEmpty();
            }
        }));

    }

    //加载教材
    public void loadMaterialBooks() {
        if (view == null) return;
        // showNetworkError runs before every request, unconditionally. The callbacks follow up
        // with showEmptyState on success or hideLoading on error.
        view.showNetworkError();
        disposables.add(bookRepository.loadBookSelector().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResultEntity<MaterialBooksSelectorEntity>>() {
                    @Override
                    public void accept(ResultEntity<MaterialBooksSelectorEntity> result) throws Exception {
                        // showEmptyState runs even when data is null. Only non-null data reaches
                        // showBookSelector.
                        view.showEmptyState();
                        if (result.data != null) {
                            view.showBookSelector(result.data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // An error calls hideLoading, then shows the exception message and logs
                        // it.
                        view.hideLoading();
                        view.showErrorMessage(e.getMessage());
                        LogUtil.logInfo(e.getMessage());
                    }
                }));

    }

}
