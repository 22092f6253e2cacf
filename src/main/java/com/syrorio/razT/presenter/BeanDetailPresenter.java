/*
 * Loads one page of bean detail records through MedalRemote and maps the response onto
 * SnowBeanView calls. The subscription goes into the disposables created by attachView, so
 * attachView must run first, and both callbacks return early when no view is attached.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.MedalRemote;
import com.syrorio.razT.view.SnowBeanView;
import com.syrorio.app.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import javax.inject.Inject;

public class BeanDetailPresenter extends BasePresenter<SnowBeanView> {

    @Inject
    MedalRemote repository;

    @Inject
    public BeanDetailPresenter() {
    }

    @Override
    public void attachView(SnowBeanView view) {
        super.attachView(view);
    }

    public void loadBeanDetail(String page) {
        if (view == null) {
            return;
        }
        // The first page is identified by the string "1", and only then is showNetworkError called
        // before the request.
        if ("1".equals(page)) {
            view.showNetworkError();
        }
        disposables.add(repository.loadSnowBeanDetails(page).subscribeOn(AndroidSchedulers.mainThread()).subscribe(resultEntity -> {
            if (view == null) {
                return;
            }
            view.dismissDialog();
            // A non-empty list calls showEmptyState and then shows the list with bean_total. An
            // empty or missing list on page "1" calls showLoading, plus an empty list with the
            // total when data exists. The same result on page "2" calls showRetry.
            if (resultEntity.data != null && resultEntity.data.data != null && resultEntity.data.data.size() != 0) {
                view.showEmptyState();
                view.showSnowBeanDetails(resultEntity.data.data, resultEntity.data.bean_total);
            } else if ("1".equals(page)) {
                view.showLoading();
                if (resultEntity.data != null) {
                    view.showSnowBeanDetails(new ArrayList<>(), resultEntity.data.bean_total);
                }
            } else {
                view.showRetry();
            }
        }, throwable -> {
            // Failures are logged with their message and cause, then only dismissDialog and
            // hideLoading run, so no error text reaches the view.
            LogUtil.logInfo("-----throwable--" + throwable.getMessage() + throwable.getCause());
            if (view == null) {
                return;
            }
            view.dismissDialog();
            view.hideLoading();
        }));
    }


}
