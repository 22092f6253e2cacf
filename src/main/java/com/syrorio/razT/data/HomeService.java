/*
 * Wraps a Retrofit-generated ActivityApi for banner, dialog, award and activity requests. Every
 * method returns the api Observable, set to subscribe on the RxJava io scheduler and deliver on
 * the Android main thread. Only getActivityInfo builds parameters.
 */
package com.syrorio.razT.data;

import com.alibaba.fastjson.JSONObject;

import com.syrorio.razT.api.ActivityApi;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.AwardEntity;
import raz.syrorio.razcommonlib.entity.BannerEntity;
import raz.syrorio.razcommonlib.entity.HomeDialogEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

import retrofit2.Retrofit;

public class HomeService {
    /**
     * Created once in the constructor from the injected Retrofit; it is the class's only state.
     */
    ActivityApi api;

    @Inject
    public HomeService(Retrofit retrofit) {
        this.api = retrofit.create(ActivityApi.class);
    }

    /**
     * classCode and actId go out as class_code and act_id; the reply payload is a fastjson
     * JSONObject, so callers read its fields by name.
     */
    public Observable<ResultEntity<JSONObject>> getActivityInfo(String classCode, String actId) {
        Map<String, String> params = new HashMap<>();
        params.put("class_code", classCode);
        params.put("act_id", actId);
        return api.rouseOneKeyPublish(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultEntity<List<BannerEntity>>> getBanners() {
        return api.getBannerList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultEntity<HomeDialogEntity>> getHomeDialog() {
        return api.getHomeDialog()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultEntity<List<AwardEntity>>> getAwards() {
        return api.getNoShowAwards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Like getActivityInfo, returns an untyped fastjson JSONObject, but takes no parameters.
     */
    public Observable<ResultEntity<JSONObject>> getHomeConfig() {
        return api.getActivityJump()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
