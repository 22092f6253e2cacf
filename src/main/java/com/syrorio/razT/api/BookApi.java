/*
 * Declares the Retrofit endpoints for books. They cover categories and level lists, filtered and
 * paged book lists, search, teacher recommendations, homework completion and reminders, error
 * feedback, publishing and reading records, each wrapped in a ResultEntity Observable. The GET
 * methods put their map entries into the URL query. The @FormUrlEncoded POSTs send @FieldMap
 * entries as a form body. publishBookroom is a POST with @QueryMap and no form encoding, so its
 * parameters travel in the URL instead of the body. Two pairs of methods, getBookList with
 * getBookPageList and saveStudentRecord with saveStudentRecordCopy, share one path and signature,
 * so each pair issues identical requests. Methods typed with a raw ResultEntity leave the payload
 * type unspecified.
 */
package com.syrorio.razT.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import raz.syrorio.razcommonlib.entity.BookBean;
import raz.talcloud.razcommonlib.entity.BookCHEntity;
import raz.syrorio.razcommonlib.entity.BookDetailEntity;
import raz.syrorio.razcommonlib.entity.BookWordEntity;
import raz.syrorio.razcommonlib.entity.CatEntity;
import raz.talcloud.razcommonlib.entity.CatEntityV3;
import raz.syrorio.razcommonlib.entity.CommendBookStressEntity;
import raz.syrorio.razcommonlib.entity.CommendBookSummaryEntity;
import raz.syrorio.razcommonlib.entity.CommendedEntity;
import raz.syrorio.razcommonlib.entity.FinishedStudentEntity;
import raz.syrorio.razcommonlib.entity.LevelEntityV3;
import raz.talcloud.razcommonlib.entity.PhonicsEntity;
import raz.syrorio.razcommonlib.entity.QuestionEntity;
import raz.talcloud.razcommonlib.entity.QuizStatusEntity;
import raz.syrorio.razcommonlib.entity.SearchResult;
import raz.talcloud.razcommonlib.entity.StaticQuizEntity;
import raz.talcloud.razcommonlib.entity.StudentEntity;
import raz.talcloud.razcommonlib.entity.SubjectEntity;
import raz.talcloud.razcommonlib.entity.TaskEntity;
import raz.syrorio.razcommonlib.entity.UnsubmitStuEntity;
import raz.syrorio.razcommonlib.entity.base.PageEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 图书相关接口
 */
public interface BookApi {

    //提交绘本纠错
    @FormUrlEncoded
    @POST("api/student/v3/error-feed-back/feed-back")
    Observable<ResultEntity> submitErrorFeedback(@FieldMap Map<String, String> params);

    //获取绘本分类
    @GET("api/teacher/v2/book/cat-list")
    Observable<ResultEntity<List<CatEntity>>> getCatList();

    //获取绘本详情
    @GET("api/teacher/v1/book/detail")
    Observable<ResultEntity<BookDetailEntity>> getBookDetail(@Query("bid") int id);

    //筛选绘本列表
    @GET("api/teacher/v2/book/filter")
    Observable<ResultEntity<PageEntity<BookBean>>> getFilteredBookList(@QueryMap Map<String, String> params);

    //绘本列表
    @GET("api/teacher/v3/book/book-list")
    Observable<ResultEntity<PageEntity<BookBean>>> getBookList(@QueryMap Map<String, String> params);

    //绘本列表（同一接口）
    @GET("api/teacher/v3/book/book-list")
    Observable<ResultEntity<PageEntity<BookBean>>> getBookPageList(@QueryMap Map<String, String> params);

    //未完成作业的学生列表
    @GET("api/teacher/v2/teacher/no-submit-list")
    Observable<ResultEntity<UnsubmitStuEntity>> getNoSubmitList(@QueryMap Map<String, String> params);

    //老师推荐列表
    @GET("api/teacher/v3/teacher/recommend-list")
    Observable<ResultEntity<PageEntity<CommendedEntity>>> getRecommendList(@QueryMap Map<String, String> params);

    //绘本搜索
    @GET("api/v1/es/search-as-you-type-new")
    Observable<ResultEntity<SearchResult>> searchAsYouType(@QueryMap Map<String, String> params);

    //绘本搜索提示
    @GET("api/v1/es/search-recommend")
    Observable<ResultEntity<List<String>>> searchRecommend(@QueryMap Map<String, String> params);

    //推荐度详情
    @GET("api/teacher/v3/teacher/recommend-detail")
    Observable<ResultEntity<CommendBookSummaryEntity>> getRecommendDetail(@QueryMap Map<String, String> params);

    //推荐度难点词详情
    @GET("api/teacher/v3/teacher/stress-word-detail")
    Observable<ResultEntity<CommendBookStressEntity>> getStressWordDetail(@QueryMap Map<String, String> params);

    //点击推荐后查看学生完成情况
    @GET("api/teacher/v2/teacher/recommend-student-record")
    Observable<ResultEntity<PageEntity<FinishedStudentEntity>>> getRecommendStudentRecord(@QueryMap Map<String, String> params);

    //检测未完成作业的学生列表
    @GET("api/teacher/v3/teacher/un-finish-student-list")
    Observable<ResultEntity<List<StudentEntity>>> getUnfinishStudentList(@QueryMap Map<String, String> params);

    //私信未做作业的学生
    @FormUrlEncoded
    @POST("api/teacher/v1/teacher/notice-student")
    Observable<ResultEntity> noticeStudent(@FieldMap Map<String, String> params);

    //获取已做完的作业情况
    @GET("api/teacher/v3/teacher/student-finish-list")
    Observable<ResultEntity<QuizStatusEntity>> getStudentFinishList(@QueryMap Map<String, String> params);

    //已做完的作业数中的 检测结果 详情
    @GET("api/teacher/v3/teacher/student-finish-detail-v2")
    Observable<ResultEntity<List<StaticQuizEntity>>> getStudentFinishDetail(@QueryMap Map<String, String> params);

    //获取纠错类型
    @GET("api/student/v3/error-feed-back/show-error-types")
    Observable<ResultEntity<List<QuestionEntity>>> getErrorTypes(@QueryMap Map<String, String> params);

    //书架阅读列表
    @GET("api/teacher/v3/shelf/read-list")
    Observable<ResultEntity<PageEntity<TaskEntity>>> getReadList(@QueryMap Map<String, String> params);

    //获取学生合集详情
    @GET("api/student/v3/book/booklist-detail")
    Observable<ResultEntity<PageEntity<BookBean>>> getBookListDetail(@QueryMap Map<String, String> params);

    //获取合集列表
    @GET("api/student/v3/book/new-book-list")
    Observable<ResultEntity<PageEntity<BookBean>>> getNewBookList(@QueryMap Map<String, String> params);

    //获取各年级的英文列表
    @GET("api/teacher/v3/book/english-cat-list")
    Observable<ResultEntity<List<LevelEntityV3>>> getEnglishCatList();

    //获取语文课本列表
    @GET("api/student/v3/book/chinese-book-list-cover")
    Observable<ResultEntity<BookCHEntity>> getChineseBookListCover();

    //获取各年级的语文列表
    @GET("api/teacher/v3/book/chinese-cat-list")
    Observable<ResultEntity<List<CatEntityV3>>> getChineseCatList();

    //获取各年级的绘本列表
    @GET("api/teacher/v3/book/booklist-category")
    Observable<ResultEntity<List<CatEntityV3>>> getBookCategoryList(@Query("school_level") int schoolLevel);

    //获取相关绘本
    @GET("api/student/v3/recommend/list-by-book")
    Observable<ResultEntity<List<BookBean>>> getRecommendListByBook(@Query("book_id") String bookId);

    //分享作业
    @FormUrlEncoded
    @POST("api/teacher/v2/bookroom/teacher-share-task-h5")
    Observable<ResultEntity<String>> shareTaskToTeacher(@FieldMap Map<String, String> params);

    //发布绘本
    @POST("api/teacher/v2/bookroom/publish")
    Observable<ResultEntity<String>> publishBookroom(@QueryMap Map<String, String> params);

    //获取setx书籍列表
    @GET("api/teacher/v1/book/book-list-setx")
    Observable<ResultEntity<List<PhonicsEntity>>> getPhonicsBookList();

    //获取unit书籍列表
    @GET("api/teacher/v1/book/book-list-unit")
    Observable<ResultEntity<List<PhonicsEntity>>> getUnitBookList();

    //获取绘本预览单词列表
    @GET("api/teacher/v3/book/preview-word-list")
    Observable<ResultEntity<BookWordEntity>> getPreviewWordList(@Query("bid") int bookId);

    //上传阅读记录
    @FormUrlEncoded
    @POST("api/student/v1/student/record")
    Observable<ResultEntity> saveStudentRecord(@FieldMap Map<String, String> params);

    //上传阅读记录（同一接口）
    @FormUrlEncoded
    @POST("api/student/v1/student/record")
    Observable<ResultEntity> saveStudentRecordCopy(@FieldMap Map<String, String> params);

    //上传语文阅读记录
    @FormUrlEncoded
    @POST("api/student/v3/student/chinese-record")
    Observable<ResultEntity> saveChineseRecord(@FieldMap Map<String, String> params);

    /**
     * Takes no parameters and returns a list of SubjectEntity from a student-side path, like
     * several other methods in this teacher-facing interface.
     */
    @GET("api/student/v1/kind/list")
    Observable<ResultEntity<List<SubjectEntity>>> getKindList();
}
