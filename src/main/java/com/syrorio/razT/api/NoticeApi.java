package com.syrorio.razT.api;

import io.reactivex.Observable;

import raz.talcloud.razcommonlib.entity.NotificationEntity;
import raz.talcloud.razcommonlib.entity.UnreadNotificationEntity;
import raz.syrorio.razcommonlib.entity.base.PageEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 消息通知相关接口
 */
public interface NoticeApi {

    //未读的消息通知数量
    @GET("api/teacher/v1/notice/unread-count")
    Observable<ResultEntity<UnreadNotificationEntity>> getUnreadCount(@Query("username") String username);

    //消息通知列表
    @GET("api/teacher/v1/notice/list")
    Observable<ResultEntity<PageEntity<NotificationEntity>>> getNoticeList(@Query("username") String username, @Query("page") int page);

    //将消息标记为已读
    @FormUrlEncoded
    @POST("api/teacher/v1/notice/read")
    Observable<ResultEntity> markNoticeRead(@Field("id") String id);
}
