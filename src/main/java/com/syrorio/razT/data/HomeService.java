package com.syrorio.razT.data;

import com.alibaba.fastjson.JSONObject;

import com.syrorio.razT.api.ActivityApi;

import io.reactivex.e0.b_2;
import io.reactivex.n;
import io.reactivex.z.b.a_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.AwardEntity;
import raz.syrorio.razcommonlib.entity.BannerEntity;
import raz.syrorio.razcommonlib.entity.HomeDialogEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

import retrofit2.Retrofit;

/**
 * Wrapper over ActivityApi with the same subscribeOn and observeOn pair as the other services.
 */
public class HomeService {
    ActivityApi api;

    @Inject
    public HomeService(Retrofit retrofit) {
        this.api = retrofit.create(ActivityApi.class);
    }

    /**
     * The result is a fastjson JSONObject, not a typed entity, so callers read fields by key.
     * getHomeConfig works the same way.
     */
    public n<ResultEntity<JSONObject>> getActivityInfo(String classCode, String actId) {
        Map<String, String> params = new HashMap<>();
        params.put("class_code", classCode);
        params.put("act_id", actId);
        return api.getActivityInfo(params)
                .subscribeOn(b_2.b())
                .observeOn(a_2.a());
    }

    public n<ResultEntity<List<BannerEntity>>> getBanners() {
        return api.getBanners()
                .subscribeOn(b_2.b())
                .observeOn(a_2.a());
    }

    public n<ResultEntity<HomeDialogEntity>> getHomeDialog() {
        return api.getHomeDialog()
                .subscribeOn(b_2.b())
                .observeOn(a_2.a());
    }

    public n<ResultEntity<List<AwardEntity>>> getAwards() {
        return api.getAwards()
                .subscribeOn(b_2.b())
                .observeOn(a_2.a());
    }

    public n<ResultEntity<JSONObject>> getHomeConfig() {
        return api.getHomeConfig()
                .subscribeOn(b_2.b())
                .observeOn(a_2.a());
    }
}
