/*
 * Fetches the medals activity page and redeems medals through MedalRemote, reporting to a
 * MedalsActivityView through hand-written Observers. Each onSubscribe adds its Disposable to the
 * inherited disposables, so the subscription is tracked from the moment it starts rather than
 * after subscribe returns. Neither method checks view for null, so both expect a view to stay
 * attached for the whole request.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.MedalRemote;
import com.syrorio.razT.view.MedalsActivityView;
import com.syrorio.app.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.MedalsActivityPageEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

public class MedalsPresenter extends BasePresenter<MedalsActivityView> {

    @Inject
    MedalRemote medalRemote;
    @Inject
    MedalsPresenter() {}

    @Override
    public void attachView(MedalsActivityView view) {
        super.attachView(view);
    }

    /**
     * onSubscribe calls showNetworkError before any data arrives; onNext calls showEmptyState and
     * then passes entity.data as is, even if null; an error only calls hideLoading.
     */
    public void loadMedals() {
        medalRemote.loadMedalsActivityPage()
                .subscribe(new Observer<ResultEntity<MedalsActivityPageEntity>>() {
                    @Override
                    public void onNext(ResultEntity<MedalsActivityPageEntity> entity) {
                        view.showEmptyState();
                        view.showMedalsActivity(entity.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        view.showNetworkError();
                    }
                });
    }

    /**
     * score is not sent with the request; it is only handed to showMedalPage after a successful
     * redeem of medalId.
     */
    public void submitScore(String medalId, int score) {
        medalRemote.redeemMedal(medalId)
                .subscribe(new Observer<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        view.showMedalPage(score);

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logInfo("--------e--" + e.getMessage());
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }
}
