/*
 * Loads material lists, grade volume lists and volume details from MaterialRemote and forwards
 * each result to a MaterialDetailView on the Android main thread. Each loader returns at once when
 * no view is attached, calls showNetworkError before subscribing, and adds the subscription to the
 * inherited disposables container. Every failure shows the exception message on the view and also
 * logs it through LogUtil.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.MaterialRemote;
import com.syrorio.razT.view.MaterialDetailView;
import com.syrorio.app.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class MaterialPresenter2 extends BasePresenter<MaterialDetailView> {
    @Inject
    MaterialRemote materialRemote;

    @Inject
    public MaterialPresenter2() {}

    @Override
    public void attachView(MaterialDetailView view) {
        super.attachView(view);

    }

    public void loadMaterials() {
        if (view == null) {
            return;
        }
        if (view != null) {
            view.showNetworkError();
        }
        // observeOn moves both callbacks to the main thread, so the view methods run on the UI
        // thread whatever scheduler loadMaterial itself uses.
        disposables.add(materialRemote.loadMaterial()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // showEmptyState runs on every success, even when data is null; showMaterial
                    // follows only for non-null data.
                    view.showEmptyState();
                    if (entity.data != null) {
                        view.showMaterial(entity.data);
                    }
                }, error -> {
                    view.hideLoading();
                    view.showErrorMessage(error.getMessage());
                    LogUtil.logInfo(error.getMessage());
                }));
    }

    public void loadMaterialsByType(String grade) {
        if (view == null) {
            return;
        }
        if (view != null) {
            view.showNetworkError();
        }
        disposables.add(materialRemote.loadGradeVolumes(grade)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // On success the dialog is dismissed and showEmptyState called before the
                    // list, which is passed on only when it is non-null.
                    view.dismissDialog();
                    view.showEmptyState();
                    if (entity.data != null) {
                        view.showGradeVolumeList(entity.data);
                    }
                }, error -> {
                    view.hideLoading();
                    view.showErrorMessage(error.getMessage());
                    LogUtil.logInfo(error.getMessage());
                }));
    }

    public void loadMaterialDetail(String grade, String unit) {
        if (view == null) {
            return;
        }
        if (view != null) {
            view.showNetworkError();
        }
        disposables.add(materialRemote.loadVolumeDetail(grade, unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // The response body is not read; a success only triggers showGradeVolumes.
                    view.showGradeVolumes();
                }, error -> {
                    // Failure here dismisses the dialog and calls showLoading, where the other two
                    // loaders call hideLoading instead.
                    view.dismissDialog();
                    view.showLoading();
                    view.showErrorMessage(error.getMessage());
                    LogUtil.logInfo(error.getMessage());
                }));
    }

}
