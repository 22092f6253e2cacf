package com.syrorio.razT.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import raz.syrorio.razcommonlib.entity.ClassTestReportEntity;
import raz.syrorio.razcommonlib.entity.ManagerGradeEntity;
import raz.talcloud.razcommonlib.entity.PublishTestResultBean;
import raz.talcloud.razcommonlib.entity.ReportCurtEntity;
import raz.talcloud.razcommonlib.entity.StuTestHistoryEntity;
import raz.talcloud.razcommonlib.entity.StuTestPageEntity;
import raz.talcloud.razcommonlib.entity.StudentEntity;
import raz.syrorio.razcommonlib.entity.TestHistoryEntity;
import raz.syrorio.razcommonlib.entity.TestOnceReportEntity;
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
 * 测级接口
 */
public interface TestLevelApi {

    //测级详情
    @GET("api/teacher/v2/teacher-level/test-level-info")
    Observable<ResultEntity<TestOnceReportEntity>> getTestLevelInfo(@QueryMap Map<String, String> params);

    //老师查看未完成测试的名单
    @GET("api/teacher/v2/teacher-level/un-finish-student-list")
    Observable<ResultEntity<List<StudentEntity>>> getUnfinishTestStudents(@QueryMap Map<String, String> params);

    //测级列表
    @GET("api/teacher/v2/teacher-level/test-level-list")
    Observable<ResultEntity<PageEntity<TestHistoryEntity>>> getTestLevelList(@Query("page") int page);

    //学生测级历史记录
    @GET("api/teacher/v2/teacher-level/student-test-level-list")
    Observable<ResultEntity<StuTestPageEntity<StuTestHistoryEntity>>> getStudentTestLevelList(@Query("student_username") String studentUserName, @Query("page") int page);

    //班级测级
    @GET("api/teacher/v2/teacher-level/class-test-level")
    Observable<ResultEntity<ClassTestReportEntity>> getClassTestLevel(@Query("class_code") String classCode, @Query("type") int type);

    //提醒未完成测试的学生
    @FormUrlEncoded
    @POST("api/teacher/v2/teacher-level/un-finish-student-remind")
    Observable<ResultEntity<String>> remindUnfinishStudents(@FieldMap Map<String, String> params);

    //发布测级
    @FormUrlEncoded
    @POST("/api/teacher/v2/teacher-level/publish")
    Observable<ResultEntity<PublishTestResultBean>> publishTestLevel(@FieldMap Map<String, String> params);

    //删除测级
    @FormUrlEncoded
    @POST("api/teacher/v2/teacher-level/delete-level-test")
    Observable<ResultEntity> deleteLevelTest(@Field("report_id") String reportId);

    //查询教师班级列表详情
    @GET("/api/teacher/v1/manage/grade-class-info")
    Observable<ResultEntity<List<ManagerGradeEntity>>> getManageGradeClassInfo();

    //测级报告列表
    @GET("api/teacher/v1/manage/report-list")
    Observable<ResultEntity<PageEntity<ReportCurtEntity>>> getReportList(@QueryMap Map<String, String> params);

    //发布测试
    @FormUrlEncoded
    @POST("/api/teacher/v1/manage/publish-test-subject")
    Observable<ResultEntity> publishTestSubject(@FieldMap Map<String, String> params);
}
