/*
 * Declares the main backend's REST endpoints as a Retrofit service interface. It covers teacher
 * login and registration, verification codes, passwords and profile fields, class and student
 * changes, rankings, region and school lookups, bean tasks and medal sharing. Retrofit turns each
 * method into an HTTP call against the base URL of the Retrofit instance that creates it, and each
 * one returns an RxJava Observable of the decoded ResultEntity reply. Parameters travel in two
 * ways: @Query and @QueryMap put them in the URL, while @Field and @FieldMap put them in a form
 * body on @FormUrlEncoded methods.
 */
package com.syrorio.razT.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.talcloud.razcommonlib.entity.AreaEntity;
import raz.syrorio.razcommonlib.entity.CompleteEntity;
import raz.syrorio.razcommonlib.entity.CurrentBookRankEntity;
import raz.syrorio.razcommonlib.entity.IntoStudentEntity;
import raz.talcloud.razcommonlib.entity.NoLoginStuEntity;
import raz.talcloud.razcommonlib.entity.RankEntity;
import raz.talcloud.razcommonlib.entity.RankMainEntity;
import raz.talcloud.razcommonlib.entity.SchoolEntity;
import raz.talcloud.razcommonlib.entity.UserToken;
import raz.syrorio.razcommonlib.entity.base.PageEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;


/**
 * Relative paths are appended to the base URL's path, and the Retrofit builder itself requires
 * that base URL to end in a slash.
 */
public interface MainApi {

    /**
     * Takes no parameters and declares no payload type, so any data in the reply is not bound to a
     * specific class.
     */
    @POST("api/passport/v1/teacher/verify-new-way")
    Observable<ResultEntity> verifyTeacherNewWay();

    /**
     * For example, book 42 is sent as book_id=42 in the query string, and the reply's data is
     * decoded as a CurrentBookRankEntity.
     */
    @GET("api/student/v1/student/current-rank")
    Observable<ResultEntity<CurrentBookRankEntity>> getCurrentRank(@Query("book_id") int book_id);


    /**
     * Although this is a POST, the portrait value goes in the URL query string rather than the
     * body, and Retrofit URL-encodes it.
     */
    @POST("api/passport/v1/user/set-portrait")
    Observable<ResultEntity> setPortrait(@Query("portrait") String portrait);

    @FormUrlEncoded
    @POST("api/student/v3/teacher/change-class")
    Observable<ResultEntity> changeClass(@Field("class_code") String class_code, @Field("student_username") String student_id);

    /**
     * Each map entry becomes a query parameter, and Retrofit rejects a null key or value with an
     * IllegalArgumentException when the request is built.
     */
    @POST("api/passport/v3/user/change-password-step2")
    Observable<ResultEntity> changePasswordStep2(@QueryMap Map<String, String> map);

    /**
     * This is the only path in this interface that starts with a slash, so Retrofit resolves it
     * against the host root and drops any path segment the base URL carries.
     */
    @GET("/api/passport/v1/teacher/info")
    Observable<ResultEntity<TeacherEntity>> getTeacherInfo();

    @FormUrlEncoded
    @POST("api/passport/v1/user/set-sex")
    Observable<ResultEntity> setSex(@Field("sex") int sex);

    @FormUrlEncoded
    @POST("api/teacher/v1/bean-task-teacher/add-bean-task")
    Observable<ResultEntity> addBeanTask(@Field("bean_id") String beanId);

    /**
     * Returns a single RankMainEntity, while getDayNumList pages entities of the same type under
     * the neighbouring day-num-list path.
     */
    @GET("api/student/v1/rank/day-num-rank")
    Observable<ResultEntity<RankMainEntity>> getDayNumRank(@QueryMap Map<String, String> map);


    @GET("api/passport/v1/student/tea-have-no-login-stu")
    Observable<ResultEntity<NoLoginStuEntity>> getNoLoginStudents();

    /**
     * Provinces and cities come back as plain name strings, districts come back as AreaEntity
     * objects, and schools come back as SchoolEntity objects looked up by an int area_code.
     */
    @GET("api/student/v1/util/school")
    Observable<ResultEntity<List<SchoolEntity>>> getSchools(@Query("area_code") int area_code);

    @GET("api/student/v1/util/city")
    Observable<ResultEntity<List<String>>> getCities(@Query("province") String province);

    @POST("api/passport/v1/teacher/cert-apply")
    Observable<ResultEntity> applyCert(@QueryMap Map<String, String> map);

    @GET("api/student/v1/util/province")
    Observable<ResultEntity<List<String>>> getProvinces();

    /**
     * The free-text input is URL-encoded into the query, and the reply is a plain list rather than
     * a PageEntity like getRankList.
     */
    @GET("api/student/v3/teacher/search-student")
    Observable<ResultEntity<List<IntoStudentEntity>>> searchStudent(@Query("input") String input);

    @GET("api/student/v1/student/rank-list")
    Observable<ResultEntity<PageEntity<RankEntity>>> getRankList(@QueryMap Map<String, String> map);

    @GET("api/teacher/v1/teacher-medal/medal-share")
    Observable<ResultEntity<String>> getMedalShare(@Query("user_medal_id") String user_medal_id);


    @GET("api/student/v1/util/district")
    Observable<ResultEntity<List<AreaEntity>>> getDistricts(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/passport/v1/user/set-birthday")
    Observable<ResultEntity> setBirthday(@Field("birthday") String birthday);


    //修改密码
    @GET("api/passport/v3/user/change-password")
    Observable<ResultEntity> changePassword(@QueryMap Map<String, String> map);

    //意见反馈
    @POST("api/student/v1/misc/feed-back")
    Observable<ResultEntity> submitFeedback(@QueryMap Map<String, String> map);


    //重设密码
    @FormUrlEncoded
    @POST("api/passport/v1/student/reset-password")
    Observable<ResultEntity> resetPassword(@FieldMap Map<String, String> map);


    //完善个人资料
    @FormUrlEncoded
    @POST("api/passport/v1/user/update-teacher-info")
    Observable<ResultEntity<CompleteEntity>> updateTeacherInfo(@FieldMap Map<String, String> map);


    @GET("api/student/v1/rank/day-num-list")
    Observable<ResultEntity<PageEntity<RankMainEntity>>> getDayNumList(@QueryMap Map<String, String> map);

    /**
     * Every entry in the map is sent in the URL of this GET, and the reply's data is a UserToken.
     */
    @GET("api/passport/v3/teacher/mobile-login")
    Observable<ResultEntity<UserToken>> mobileLogin(@QueryMap Map<String, String> map);


    /**
     * Fetching a code uses GET and checking it uses POST, but both send their map as query
     * parameters.
     */
    @GET("api/passport/v1/user/get-verify-code")
    Observable<ResultEntity> getVerifyCode(@QueryMap Map<String, String> map);

    @POST("api/passport/v1/user/check-verify-code")
    Observable<ResultEntity> checkVerifyCode(@QueryMap Map<String, String> map);

    @POST("api/passport/v1/user/create-teacher")
    Observable<ResultEntity> createTeacher(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/teacher/v2/teacher/star")
    Observable<ResultEntity> starTeacher(@FieldMap Map<String, String> map);

    //修改昵称
    @FormUrlEncoded
    @POST("api/passport/v1/student/reset-name")
    Observable<ResultEntity> resetName(@FieldMap Map<String, String> map);


    //修改手机号
    @POST("api/passport/v1/user/change-phone")
    Observable<ResultEntity> changePhone(@QueryMap Map<String, String> map);


}
