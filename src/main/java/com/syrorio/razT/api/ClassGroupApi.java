/*
 * Declares the Retrofit endpoints for the teacher's classes, grades and in-class student groups,
 * including creating, editing and deleting groups, moving or removing students, and deleting
 * published tasks. Reads are GETs with query parameters. Most writes are @FormUrlEncoded POSTs,
 * using @FieldMap for multi-field edits and single @Field values for one-key operations.
 * createClass is a POST with @QueryMap and no form encoding, so its parameters go in the URL
 * query. Retrofit skips a null @Field value, so a null group or student id sends the request
 * without that field.
 */
package com.syrorio.razT.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import raz.syrorio.razcommonlib.entity.ClassGroupEntity;
import raz.syrorio.razcommonlib.entity.GradeEntity;
import raz.syrorio.razcommonlib.entity.GroupStudentEntity;
import raz.syrorio.razcommonlib.entity.KlassEntity;
import raz.talcloud.razcommonlib.entity.StudentGroupAndLevelInfoEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 班级相关接口
 */
public interface ClassGroupApi {

    //班级相关列表
    @GET("api/passport/v3/teacher/class-group-list")
    Observable<ResultEntity<List<KlassEntity>>> getKlassList();

    //添加班级
    @POST("api/passport/v1/teacher/create-class")
    Observable<ResultEntity> createClass(@QueryMap Map<String, String> params);

    //年级列表
    @GET("api/passport/v1/teacher/all-grade")
    Observable<ResultEntity<List<GradeEntity>>> getAllGrades();

    //学生端班级列表
    @GET("api/passport/v1/student/list-by-teacher")
    Observable<ResultEntity<List<KlassEntity>>> getStudentClassList();

    //所有班级
    @GET("api/passport/v1/teacher/all-class")
    Observable<ResultEntity<List<String>>> getAllClasses();

    //学生小组列表
    @GET("api/student/v1/class-group/class-group-list")
    Observable<ResultEntity<List<ClassGroupEntity>>> getClassGroupList(@Query("class_code") String classCode, @Query("extra") int extra);

    //学生列表
    @GET("api/student/v1/class-group/class-student")
    Observable<ResultEntity<List<GroupStudentEntity>>> getClassStudents(@Query("class_code") String classCode);

    //创建小组
    @FormUrlEncoded
    @POST("api/student/v2/class-group/create-group")
    Observable<ResultEntity> createGroup(@FieldMap Map<String, String> params);

    //老师端删除小组
    @FormUrlEncoded
    @POST("api/student/v1/class-group/delete-group")
    Observable<ResultEntity> deleteGroup(@Field("group_id") String groupId);

    //编辑小组
    @FormUrlEncoded
    @POST("api/student/v2/class-group/update-group")
    Observable<ResultEntity> updateGroup(@FieldMap Map<String, String> params);

    //修改学生所在小组
    @FormUrlEncoded
    @POST("api/teacher/v1/class-group/update-student-group")
    Observable<ResultEntity> updateStudentGroup(@Field("student_username") String studentUsername, @Field("group_id") String groupId);

    //移除班级学生
    @FormUrlEncoded
    @POST("api/student/v1/student/delete-class-student")
    Observable<ResultEntity> deleteClassStudent(@Field("student_username") String studentUsername);

    //删除已发布的作业
    @FormUrlEncoded
    @POST("api/teacher/v1/teacher/delete-publish-task")
    Observable<ResultEntity> deletePublishTask(@FieldMap Map<String, String> params);

    /**
     * Uses the same class-group-list resource as getKlassList but under v1 instead of v3, and both
     * return List<KlassEntity>. Callers choose the version by choosing the method.
     */
    @GET("api/passport/v1/teacher/class-group-list")
    Observable<ResultEntity<List<KlassEntity>>> getTeacherClassGroupList();

    //按等级分组
    @GET("api/teacher/v3/teacher/group-member-level-list")
    Observable<ResultEntity<List<StudentGroupAndLevelInfoEntity>>> getGroupMemberLevelList(@Query("class_code") String classCode);
}
