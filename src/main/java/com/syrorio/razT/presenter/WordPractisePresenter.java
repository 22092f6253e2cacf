/*
 * Serializes word practice results to JSON and uploads them with saveReadData, closing the view on
 * success.
 */
package com.syrorio.razT.presenter;

import com.alibaba.fastjson.JSON;
import com.syrorio.razT.data.BookService;
import com.syrorio.razT.view.CancelView;
import com.syrorio.razT.ui.bean.WordPractiseUpload;

import java.util.List;

import javax.inject.Inject;

public class WordPractisePresenter extends BasePresenter<CancelView> {

    @Inject
    BookService api;

    @Inject
    WordPractisePresenter() {
    }

    public void uploadWordPractise(int id, List<WordPractiseUpload> list) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        String json = JSON.toJSONString(list);
        // The first argument is fixed at 0 and the last at 6, and the id goes in second as a
        // string; for example, id 15 sends "15".
        disposables.add(api.saveReadData(0, String.valueOf(id), json, 6)
                .subscribe(res -> {
                    // showProgress runs on both outcomes, undoing the earlier hideProgress, and
                    // only success calls onCancel.
                    view.showProgress();
                    view.onCancel();
                }, e -> {
                    view.showProgress();
                    view.showErrorMessage(e.getMessage());
                }));
    }
}
