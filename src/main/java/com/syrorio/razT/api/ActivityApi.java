/*
 * Declares Retrofit endpoints for the activity and award center, each returning an RxJava
 * Observable of a ResultEntity envelope. The banner path starts with "/", so Retrofit resolves it
 * from the host root, while the other paths stay under the base URL's path.
 */
package com.syrorio.razT.api;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import raz.syrorio.razcommonlib.entity.AwardEntity;
import raz.syrorio.razcommonlib.entity.BannerEntity;
import raz.syrorio.razcommonlib.entity.HomeDialogEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 活动中心相关接口
 */
public interface ActivityApi {

    //奖品中心未读的奖品
    @GET("api/teacher/v1/activity-teacher/my-no-show-award")
    Observable<ResultEntity<List<AwardEntity>>> getNoShowAwards();

    //活动跳转
    @GET("api/student/v1/activity-teacher/activity-jump")
    Observable<ResultEntity<JSONObject>> getActivityJump();

    //banner
    @GET("/api/student/v1/misc/banner-teacher")
    Observable<ResultEntity<List<BannerEntity>>> getBannerList();

    /**
     * Every map entry becomes a URL query parameter. The payload comes back as a fastjson
     * JSONObject, so callers read its fields by key.
     */
    @GET("api/teacher/v1/activity-teacher/rouse-onekey-publish")
    Observable<ResultEntity<JSONObject>> rouseOneKeyPublish(@QueryMap Map<String, String> params);

    //获取首页弹窗
    @GET("api/teacher/v3/home/teacher-dialog")
    Observable<ResultEntity<HomeDialogEntity>> getHomeDialog();
}
