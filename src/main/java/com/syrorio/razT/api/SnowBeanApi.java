package com.syrorio.razT.api;

import io.reactivex.n;

import java.util.Map;

import raz.talcloud.razcommonlib.entity.BeanTaskListEntity;
import raz.talcloud.razcommonlib.entity.HomepageSnowbeanEntity;
import raz.talcloud.razcommonlib.entity.MedalEntity;
import raz.talcloud.razcommonlib.entity.MedalsActivityPageEntity;
import raz.talcloud.razcommonlib.entity.SnowBeanDetailEntity;
import raz.talcloud.razcommonlib.entity.StuMedalInfoEntity;
import raz.talcloud.razcommonlib.entity.base.ResultEntity;
import raz.talcloud.razcommonlib.entity.base.SnowBeanDetailPageEntity;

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
    n<ResultEntity<BeanTaskListEntity>> getTaskIndex();

    //一键领取小雪豆
    @POST("api/teacher/v1/bean-task-teacher/receive-all-beans")
    n<ResultEntity> receiveAllBeans();

    //领取小雪豆
    @FormUrlEncoded
    @POST("api/teacher/v1/bean-task-teacher/receive-beans")
    n<ResultEntity> receiveBeans(@Field("bean_id") int bean_id);

    //领取勋章
    @GET("api/teacher/v1/teacher-medal/receive-medal")
    n<ResultEntity> receiveMedal(@Query("user_medal_id") String userMedalId);

    //小雪豆领取明细
    @GET("api/teacher/v1/bean-task-teacher/receive-beans-detail")
    n<ResultEntity<SnowBeanDetailPageEntity<SnowBeanDetailEntity>>> getReceiveBeansDetail(@QueryMap Map<String, String> params);

    @GET("api/teacher/v1/bean-task-teacher/is-have-bean")
    n<ResultEntity<HomepageSnowbeanEntity>> getHasBean();

    //学生勋章列表
    @GET("api/teacher/v1/teacher-medal/student-medal-list")
    n<ResultEntity<StuMedalInfoEntity>> getStudentMedalList(@Query("student_username") String username);

    //我的阅读勋章
    @GET("api/teacher/v1/teacher-medal/my-read-medal")
    n<ResultEntity<MedalsActivityPageEntity>> getMyReadMedals();

    //获取勋章详情
    @GET("api/teacher/v1/teacher-medal/medal-detail")
    n<ResultEntity<MedalEntity>> getMedalDetail(@Query("user_medal_id") String medal_id);

}
