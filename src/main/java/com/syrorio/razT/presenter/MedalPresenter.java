/*
 * Presenter that loads medal data for a class through MedalRemote and passes it to the attached
 * MedalView. Each callback checks view for null, so responses that arrive while no view is
 * attached are ignored. Errors are only logged and then followed by showProgress.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.MedalRemote;
import com.syrorio.razT.view.MedalView;
import com.syrorio.app.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.MedalEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

public class MedalPresenter extends BasePresenter<MedalView> {

    @Inject
    MedalRemote medalRepository;

    @Inject
    MedalPresenter() { }

    /**
     * Adds nothing to the base attach; no event subscriptions are made here.
     */
    @Override
    public void attachView(MedalView view) {
        super.attachView(view);
    }

    public void loadMedal(String classId) {
        medalRepository.loadMedal(classId).subscribe(new Observer<ResultEntity<MedalEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The Disposable joins the shared container so the request can be disposed with
                // the presenter's other work.
                disposables.add(d);
                if (view != null) {
                    view.hideProgress();
                }
            }

            @Override
            public void onNext(ResultEntity<MedalEntity> medalEntity) {
                if (view != null) {
                    // Data is shown before showProgress, and a null data value is passed on as is.
                    view.showMedal(medalEntity.data);
                    view.showProgress();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The log text is the fixed dash prefix followed by the throwable's message.
                LogUtil.logInfo("--------e--" + e.getMessage());
                if (view != null) {
                    view.showProgress();
                }
            }

            @Override
            public void onComplete() {

            }
        });


    }
}
