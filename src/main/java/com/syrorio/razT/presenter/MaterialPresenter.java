/*
 * Presenter that loads material through MaterialRemote and reacts to two event-bus events by
 * switching the attached MaterialView's page. attachView maps MaterialResetEvent to page 0, and a
 * CompleteFinishEvent with a non-empty message to page 1.
 */
package com.syrorio.razT.presenter;

import android.text.TextUtils;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.data.MaterialRemote;
import com.syrorio.razT.view.MaterialView;
import com.syrorio.razT.util.event.CompleteFinishEvent;
import com.syrorio.razT.util.event.MaterialResetEvent;

import framework.rx.event.bus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class MaterialPresenter extends BasePresenter<MaterialView> {

    @Inject
    BookService materialRepository;

    @Inject
    MaterialRemote courseRepository;

    @Inject
    public MaterialPresenter() { }


    @Override
    public void attachView(MaterialView view) {
        super.attachView(view);
        disposables.add(EventBus.getDefault().toObservable(MaterialResetEvent.class).subscribe(event -> view.showMaterialPage(0)));
        disposables.add(EventBus.getDefault().toObservable(CompleteFinishEvent.class).subscribe(next -> {
            // TextUtils.isEmpty treats both null and an empty string as empty, so only events that
            // carry message text switch to page 1.
            if (!TextUtils.isEmpty(next.message)) {
                view.showMaterialPage(1);
            }
        }));
    }

    public void loadMaterial() {
        // No request is made while no view is attached.
        if (view == null) {
            return;
        }

        // Results are delivered on the Android main thread. The success and error paths both end
        // with showMaterialEmpty while a view is attached.
        disposables.add(courseRepository.loadMaterial()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(materialEntity -> {
                    view.showMaterial(materialEntity.data);
                    if (view != null) {
                        view.showMaterialEmpty();
                    }
                }, throwable -> {
                    view.showToast(throwable.getMessage());
                    if (view != null) {
                        view.showMaterialEmpty();
                    }
                }));
    }

}
