package com.syrorio.razT.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import raz.syrorio.razcommonlib.entity.AnalysisLevelEntity;
import raz.syrorio.razcommonlib.entity.ClassOverviewEntity;
import raz.syrorio.razcommonlib.entity.MgrClassAnaEntity;
import raz.talcloud.razcommonlib.entity.MgrGradeAnaEntity;
import raz.talcloud.razcommonlib.entity.StudentOverviewEntity;
import raz.talcloud.razcommonlib.entity.StudentStudyInfoEntity;
import raz.talcloud.razcommonlib.entity.TaskEntity;
import raz.syrorio.razcommonlib.entity.base.PageEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Desc：学情分析相关接口
 */
public interface AnalysisApi {

    //获取学情概览
    @GET("api/teacher/v1/analysis/class-overview")
    Observable<ResultEntity<List<ClassOverviewEntity>>> getClassOverview(@Query("period") int period);

    //年级列表
    @GET("api/teacher/v1/analysis/grade-list")
    Observable<ResultEntity<List<MgrGradeAnaEntity>>> getGradeList(@Query("period") int period);

    //年级下班级学情
    @GET("api/teacher/v1/analysis/grade-class-list")
    Observable<ResultEntity<List<MgrClassAnaEntity>>> getGradeClassList(@Query("period") int period,@Query("subject") String subject, @Query("is_manage") int isManage);

    //获取班级学生概览
    @GET("api/teacher/v1/analysis/class-student-overview")
    Observable<ResultEntity<List<AnalysisLevelEntity>>> getClassStudentOverview(@Query("class_code") String classCode, @Query("sort_type") int sortType);

    //获取班级学生分页数据
    @GET("api/teacher/v1/analysis/class-student-overview")
    Observable<ResultEntity<PageEntity<StudentOverviewEntity>>> getClassStudentPage(@Query("class_code") String classCode,@Query("subject") String subject, @Query("period") int period, @Query("page") int page);

    //学生已完成的作业列表
    @GET("api/teacher/v1/student/book-done-list")
    Observable<ResultEntity<PageEntity<TaskEntity>>> getBookDoneList(@QueryMap Map<String, String> params);

    //获取学生总的和科目的学习情况
    @GET("api/teacher/v1/student/score-info")
    Observable<ResultEntity<StudentStudyInfoEntity>> getScoreInfo(@QueryMap Map<String, String> params);

}
