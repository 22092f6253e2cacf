package com.syrorio.razT.api;

import io.reactivex.n;

import java.util.List;
import java.util.Map;

import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.talcloud.razcommonlib.entity.AreaEntity;
import raz.talcloud.razcommonlib.entity.CompleteEntity;
import raz.talcloud.razcommonlib.entity.CurrentBookRankEntity;
import raz.talcloud.razcommonlib.entity.IntoStudentEntity;
import raz.talcloud.razcommonlib.entity.NoLoginStuEntity;
import raz.talcloud.razcommonlib.entity.RankEntity;
import raz.talcloud.razcommonlib.entity.RankMainEntity;
import raz.talcloud.razcommonlib.entity.SchoolEntity;
import raz.talcloud.razcommonlib.entity.UserToken;
import raz.talcloud.razcommonlib.entity.base.PageEntity;
import raz.talcloud.razcommonlib.entity.base.ResultEntity;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;


/**
 * Paths without a leading '/' resolve relative to the Retrofit base URL. Every reply here is
 * parsed as a ResultEntity, typed by its payload where one is read.
 */
public interface MainApi {

    @POST("api/passport/v1/teacher/verify-new-way")
    n<ResultEntity<Result>> verifyTeacherNewWay();

    @GET("api/student/v1/student/current-rank")
    n<ResultEntity<CurrentBookRankEntity>> getCurrentRank(@Query("book_id") int book_id);


    @POST("api/passport/v1/user/set-portrait")
    n<ResultEntity> setPortrait(@Query("portrait") String portrait);

    @FormUrlEncoded
    @POST("api/student/v3/teacher/change-class")
    n<ResultEntity> changeClass(@Field("class_code") String class_code, @Field("student_username") String student_id);

    @POST("api/passport/v3/user/change-password-step2")
    n<ResultEntity> changePasswordStep2(@QueryMap Map<String, String> map);

    /**
     * Unlike the other paths, this one starts with '/'. Retrofit therefore resolves it from the
     * host root and drops any path part of the base URL.
     */
    @GET("/api/passport/v1/teacher/info")
    n<ResultEntity<TeacherEntity>> getTeacherInfo();

    @FormUrlEncoded
    @POST("api/passport/v1/user/set-sex")
    n<ResultEntity> setSex(@Field("sex") int sex);

    @FormUrlEncoded
    @POST("api/teacher/v1/bean-task-teacher/add-bean-task")
    n<ResultEntity> addBeanTask(@Field("bean_id") String beanId);

    @GET("api/student/v1/rank/day-num-rank")
    n<ResultEntity<RankMainEntity>> getDayNumRank(@QueryMap Map<String, String> map);


    @GET("api/passport/v1/student/tea-have-no-login-stu")
    n<ResultEntity<NoLoginStuEntity>> getNoLoginStudents();

    @GET("api/student/v1/util/school")
    n<ResultEntity<List<SchoolEntity>>> getSchools(@Query("area_code") int area_code);

    @GET("api/student/v1/util/city")
    n<ResultEntity<List<String>>> getCities(@Query("province") String province);

    @POST("api/passport/v1/teacher/cert-apply")
    n<ResultEntity<Result>> applyCert(@QueryMap Map<String, String> map);

    @GET("api/student/v1/util/province")
    n<ResultEntity<List<String>>> getProvinces();

    /**
     * Retrofit leaves a null input out of the query rather than sending it empty.
     */
    @GET("api/student/v3/teacher/search-student")
    n<ResultEntity<List<IntoStudentEntity>>> searchStudent(@Query("input") String input);

    @GET("api/student/v1/student/rank-list")
    n<ResultEntity<PageEntity<RankEntity>>> getRankList(@QueryMap Map<String, String> map);

    @GET("api/teacher/v1/teacher-medal/medal-share")
    n<ResultEntity<String>> getMedalShare(@Query("user_medal_id") String user_medal_id);


    @GET("api/student/v1/util/district")
    n<ResultEntity<List<AreaEntity>>> getDistricts(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/passport/v1/user/set-birthday")
    n<ResultEntity> setBirthday(@Field("birthday") String birthday);


    //修改密码
    @GET("api/passport/v3/user/change-password")
    n<ResultEntity> changePassword(@QueryMap Map<String, String> map);

    //意见反馈
    @POST("api/student/v1/misc/feed-back")
    n<ResultEntity> submitFeedback(@QueryMap Map<String, String> map);


    //重设密码
    @FormUrlEncoded
    @POST("api/passport/v1/student/reset-password")
    n<ResultEntity> resetPassword(@FieldMap Map<String, String> map);


    //完善个人资料
    @FormUrlEncoded
    @POST("api/passport/v1/user/update-teacher-info")
    n<ResultEntity<CompleteEntity>> updateTeacherInfo(@FieldMap Map<String, String> map);


    @GET("api/student/v1/rank/day-num-list")
    n<ResultEntity<PageEntity<RankMainEntity>>> getDayNumList(@QueryMap Map<String, String> map);

    @GET("api/passport/v3/teacher/mobile-login")
    n<ResultEntity<UserToken>> mobileLogin(@QueryMap Map<String, String> map);


    @GET("api/passport/v1/user/get-verify-code")
    n<ResultEntity> getVerifyCode(@QueryMap Map<String, String> map);

    @POST("api/passport/v1/user/check-verify-code")
    n<ResultEntity> checkVerifyCode(@QueryMap Map<String, String> map);

    @POST("api/passport/v1/user/create-teacher")
    n<ResultEntity<Result>> createTeacher(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/teacher/v2/teacher/star")
    n<ResultEntity> starTeacher(@FieldMap Map<String, String> map);

    //修改昵称
    @FormUrlEncoded
    @POST("api/passport/v1/student/reset-name")
    n<ResultEntity> resetName(@FieldMap Map<String, String> map);


    //修改手机号
    @POST("api/passport/v1/user/change-phone")
    n<ResultEntity> changePhone(@QueryMap Map<String, String> map);


}
