/*
 * Looks up a word for a WordResultView and shows either the result or an empty state, observing
 * the lookup on the Android main thread.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.WordRepository;
import com.syrorio.razT.view.WordResultView;
import com.syrorio.app.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class WordPresenter extends BasePresenter<WordResultView> {

    @Inject
    WordRepository repository;

    @Inject
    public WordPresenter() {
    }

    @Override
    public void attachView(WordResultView view) {
        super.attachView(view);

    }

    public void lookupWord(String word) {
        // Only this pre-request call checks the view. The callbacks use it directly, so the view
        // must still be attached when the lookup returns.
        if (view != null) {
            view.showLoading();
        }

        disposables.add(repository.searchWord(word)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wordResultEntity -> {
                            // A non-null result is shown and logged through its toString. A null
                            // result and any error both end in showEmptyState.
                            if (wordResultEntity != null) {
                                view.hideLoading();
                                view.showWordResult(wordResultEntity);
                                LogUtil.logInfo("wordResultEntity:" + wordResultEntity.toString());
                            } else {
                                view.showEmptyState();
                            }
                        }
                        , throwable -> {
                            LogUtil.logInfo(throwable.getMessage());
                            view.showEmptyState();
                        }));

    }

    @Override
    public void detachView() {
        super.detachView();
    }
}
