/*
 * Declares Retrofit endpoints for the teacher's bean tasks and medals: the task list, claiming
 * beans one at a time or all at once, the claim history, and student and own medal lists.
 * receiveAllBeans is a POST with no parameters and therefore an empty body. receiveBeans sends
 * bean_id as a form field. receiveMedal claims a medal through a GET query parameter. The claim
 * history is paged with SnowBeanDetailPageEntity rather than PageEntity.
 */
package com.syrorio.razT.api;

import io.reactivex.Observable;

import java.util.Map;

import raz.syrorio.razcommonlib.entity.BeanTaskListEntity;
import raz.syrorio.razcommonlib.entity.HomepageSnowbeanEntity;
import raz.syrorio.razcommonlib.entity.MedalEntity;
import raz.syrorio.razcommonlib.entity.MedalsActivityPageEntity;
import raz.talcloud.razcommonlib.entity.SnowBeanDetailEntity;
import raz.syrorio.razcommonlib.entity.StuMedalInfoEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;
import raz.syrorio.razcommonlib.entity.base.SnowBeanDetailPageEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Description: 小雪豆相关接口
 */

public interface SnowBeanApi {

    //获取任务列表
    @GET("api/teacher/v1/bean-task-teacher/task-index")
    Observable<ResultEntity<BeanTaskListEntity>> getTaskIndex();

    //一键领取小雪豆
    @POST("api/teacher/v1/bean-task-teacher/receive-all-beans")
    Observable<ResultEntity> receiveAllBeans();

    //领取小雪豆
    @FormUrlEncoded
    @POST("api/teacher/v1/bean-task-teacher/receive-beans")
    Observable<ResultEntity> receiveBeans(@Field("bean_id") int bean_id);

    //领取勋章
    @GET("api/teacher/v1/teacher-medal/receive-medal")
    Observable<ResultEntity> receiveMedal(@Query("user_medal_id") String userMedalId);

    //小雪豆领取明细
    @GET("api/teacher/v1/bean-task-teacher/receive-beans-detail")
    Observable<ResultEntity<SnowBeanDetailPageEntity<SnowBeanDetailEntity>>> getReceiveBeansDetail(@QueryMap Map<String, String> params);

    /**
     * Takes no parameters and returns a HomepageSnowbeanEntity for the home page.
     */
    @GET("api/teacher/v1/bean-task-teacher/is-have-bean")
    Observable<ResultEntity<HomepageSnowbeanEntity>> getHasBean();

    //学生勋章列表
    @GET("api/teacher/v1/teacher-medal/student-medal-list")
    Observable<ResultEntity<StuMedalInfoEntity>> getStudentMedalList(@Query("student_username") String username);

    //我的阅读勋章
    @GET("api/teacher/v1/teacher-medal/my-read-medal")
    Observable<ResultEntity<MedalsActivityPageEntity>> getMyReadMedals();

    //获取勋章详情
    @GET("api/teacher/v1/teacher-medal/medal-detail")
    Observable<ResultEntity<MedalEntity>> getMedalDetail(@Query("user_medal_id") String medal_id);

}
