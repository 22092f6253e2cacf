/*
 * Reports reading progress for one book to the server and tells a LoadStateView whether the
 * submission succeeded. commitReadProgress builds a record of duration, finish type and page,
 * serialises it to JSON with fastjson and submits it. The result is observed on the Android main
 * thread.
 */
package com.syrorio.razT.presenter;

import com.alibaba.fastjson.JSON;
import com.syrorio.razT.data.BookService;
import com.syrorio.razT.view.LoadStateView;
import com.syrorio.app.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.ReadCNCommitBean;


public class ReadCommitPresenter extends BasePresenter<LoadStateView> {

    @Inject
    BookService repository;

    @Inject
    public ReadCommitPresenter() {
    }

    @Override
    public void attachView(LoadStateView view) {
        super.attachView(view);
    }


    public void commitReadProgress(int look_type, int book_id, int page, long start_time) {

        if (view == null) {
            return;
        }
        view.hideProgress();
        ReadCNCommitBean cnCommitBean = new ReadCNCommitBean();
        // start_time must be in epoch seconds, because the current millisecond time is divided by
        // 1000 with truncation. A start taken 90 seconds earlier in that unit gives look_duration
        // 90.
        long read_time = (System.currentTimeMillis() / 1000) - start_time;
        cnCommitBean.look_duration = read_time;
        cnCommitBean.look_finish = look_type;
        cnCommitBean.look_index = page;

        String json = JSON.toJSONString(cnCommitBean);

        disposables.add(repository.submitBookData(book_id, 1, json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultComData -> {
                    if (view==null){
                        return;
                    }
                    view.showProgress();
                    view.setLoadingState(true);
                }, throwable -> {
                    view.setLoadingState(false);
                    LogUtil.logInfo(throwable.getMessage());
                }));

    }

}
