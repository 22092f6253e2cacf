/*
 * Handles the cache size display, cache clearing and client upgrade checks for a book info view.
 * The cache work runs in Observables on the io scheduler and reports back on the main thread. The
 * upgrade check is built with a request builder whose parser and error listener update the view.
 * Apart from the early return in checkUpgrade, each method calls hideProgress first, and its
 * callbacks call showProgress on both success and failure.
 */
package com.syrorio.razT.presenter;

import android.content.Context;

import com.syrorio.razT.data.ApiRepository;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.di.module.AppModule;
import com.syrorio.razT.view.BookInfoView;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.CacheDirUtil;
import com.syrorio.app.util.FileUtil;
import com.syrorio.app.util.ToastUtils;
import com.syrorio.razT.util.json.JsonFileLoader;
import com.syrorio.razT.util.update.ApiRequestFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.ClientUpgrade;

public class UpdatePresenter extends BasePresenter<BookInfoView> {

    @Inject
    ApiRepository repository;

    @Inject
    AppPreferences prefs;

    @Inject
    public UpdatePresenter() {
    }

    @Override
    public void attachView(BookInfoView view) {
        super.attachView(view);
    }

    /**
     * Measures the cache directory on the io scheduler and shows its formatted size on the main
     * thread. An error only closes the dialog.
     */
    public void loadUpdateFile() {
        view.hideProgress();
        // The emitter calls onNext once and never onComplete. An exception thrown inside create
        // reaches the error callback.
        disposables.add(Observable.<String>create((emitter) -> {
            String cacheSize = FileUtil.format(FileUtil.getSize(new File(CacheDirUtil.getCacheDir(""))));
            emitter.onNext(cacheSize);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((cacheSize) -> {
                    view.showProgress();
                    view.showBookTitle(cacheSize);
                }, e -> {
                    view.showProgress();
                }));
    }

    public void checkUpgrade(Context context) {
        // When the shared SpeechConfig.updating flag is set, the check stops after showing a
        // message, before hideProgress or any request.
        if (lib.common.core.SpeechConfig.updating) {
            view.showErrorMessage("正在更新...");
            return;
        }
        view.hideProgress();
        ApiRequestFactory.RequestBuilder builder = ApiRequestFactory.newRequest(context);
        // The version-info path is appended to the host returned by AppModule.host, and the user
        // token from preferences is attached.
        builder.setUrlWithToken(AppModule.host("https://app.example") + "/api/student/v1/util/version-info",
                prefs.getUserToken());
        // The request allows caching and at most one retry.
        builder.setCacheEnabled(true);
        builder.setMaxRetries(1);

        builder.setDataParser(json -> {
            // The parser runs after the response arrives, when the view may have been detached, so
            // it checks view for null before calling showProgress.
            if (view != null) {
                view.showProgress();
            }
            ClientUpgrade result = JsonFileLoader.fromJson(json, ClientUpgrade.class);
            if (result != null) {
                // hasUpdate is true only when android_version is strictly greater than the fixed
                // constant, so a value equal to it gives false. updateData is then called on the
                // data.
                result.data.hasUpdate = 202002170 < result.data.android_version;
                result.data.updateData();
            }

            // A null parse result returns null instead of touching result.data.
            return result != null ? result.data : null;
        });

        builder.setListener(error -> {
            if (view != null) {
                view.showProgress();
            }
            // After progress is restored, the error goes to ToastUtils rather than to the view.
            ToastUtils.showToast(error.getMessage());
        });

        // The parser and listener are set before executeDefault sends the request.
        builder.executeDefault();
    }

    /**
     * Cache and stored listen-look practices are cleared before measuring, so the shown value is for
     * the emptied cache. All three steps run on the io scheduler.
     */
    public void prepareUpdate(LocalDataStore dao) {
        view.hideProgress();
        disposables.add(Observable.<String>create((emitter) -> {
            // The dao comes from the caller rather than from injection. Its clear runs between the
            // cache wipe and the size measurement.
            CacheDirUtil.clearCache();
            dao.clearListenLookPractices();
            String cacheSize = FileUtil.format(FileUtil.getSize(new File(CacheDirUtil.getCacheDir(""))));
            emitter.onNext(cacheSize);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((cacheSize) -> {
                    view.showProgress();
                    view.showBookAuthor(cacheSize);
                }, e -> {
                    view.showProgress();
                }));
    }

    @Override
    public void detachView() {
        super.detachView();
    }
}
