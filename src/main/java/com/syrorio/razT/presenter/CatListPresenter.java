/*
 * Loads a category list for a CategoryView and clears it when the account changes. attachView
 * links AccountChangedEvent to showEmptyCategory. loadCats subscribes with a full Observer whose
 * onSubscribe adds the Disposable to the inherited disposables. A non-empty list is shown, while
 * empty data and failures both end in showErrorMessage.
 */
package com.syrorio.razT.presenter;

import android.text.TextUtils;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.util.event.AccountChangedEvent;
import com.syrorio.razT.view.CategoryView;

import framework.rx.event.bus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.entity.CatEntityV3;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

public class CatListPresenter extends BasePresenter<CategoryView> {

    @Inject
    BookService repository;

    @Inject
    CatListPresenter() {
    }

    @Override
    public void attachView(CategoryView view) {
        super.attachView(view);
        disposables.add(EventBus.getDefault().toObservable(AccountChangedEvent.class)
                .subscribe(event -> view.showEmptyCategory()));
    }

    /**
     * Returns without a request when no view is attached; the callbacks do not check the view
     * again.
     */
    public void loadCats(boolean market, int catId) {
        if (view == null) {
            return;
        }

        repository.getCategoriesV3(market, catId)
                .subscribe(new Observer<ResultEntity<List<CatEntityV3>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // subscribe(Observer) returns nothing, so onSubscribe is the only place to
                        // capture this request's Disposable alongside the event subscription.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(ResultEntity<List<CatEntityV3>> result) {

                        // Null and empty data are treated alike: a result with data size 0 shows
                        // the fixed failure text and never calls showCategories.
                        if (result.data != null && result.data.size() > 0) {
                            view.showCategories(result.data);
                        } else {
                            view.showErrorMessage("\u83b7\u53d6\u6570\u636e\u5931\u8d25");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        String message;
                        // An error whose message is null or empty falls back to the same fixed
                        // failure text used for empty data.
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            message = e.getMessage();
                        } else {
                            message = "\u83b7\u53d6\u6570\u636e\u5931\u8d25";
                        }
                        view.showErrorMessage(message);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
