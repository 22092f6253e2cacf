/*
 * Declares Retrofit endpoints for the knowledge map's textbook selection: grade and volume
 * options, saving and reading the teacher's textbook, and textbook book lists. Every path begins
 * with "/", so Retrofit resolves them against the host root and drops any path segment in the base
 * URL. saveMyTextbook sends its map as URL query parameters on a POST.
 */
package com.syrorio.razT.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import raz.talcloud.razcommonlib.db.BookBasketEntity;
import raz.syrorio.razcommonlib.entity.MaterialBooksEntity;
import raz.syrorio.razcommonlib.entity.MaterialBooksSelectorEntity;
import raz.syrorio.razcommonlib.entity.MaterialEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 知识图谱相关接口
 */
public interface KnowledgeMapApi {

    //年级课本信息
    @GET("/api/teacher/v1/knowledge-map/my-grade-volume-info")
    Observable<ResultEntity<MaterialBooksSelectorEntity>> getGradeVolumeInfo();

    //保存我的教材
    @POST("/api/teacher/v1/knowledge-map/save-my-textbook")
    Observable<ResultEntity> saveMyTextbook(@QueryMap Map<String, String> params);

    //老师教材信息
    @GET("/api/teacher/v1/knowledge-map/my-textbook")
    Observable<ResultEntity<MaterialEntity>> getMyTextbook();

    //课本列表
    @GET("/api/teacher/v1/knowledge-map/book-list")
    Observable<ResultEntity<MaterialBooksEntity<BookBasketEntity>>> getTextbookBookList(@QueryMap Map<String, String> params);

    /**
     * Reuses the nested MaterialEntity.GradeVolumeBean as its element type, so these grade-volume
     * items share one model with MaterialEntity.
     */
    @GET("/api/teacher/v1/knowledge-map/grade-volume")
    Observable<ResultEntity<List<MaterialEntity.GradeVolumeBean>>> getGradeVolumeList(@QueryMap Map<String, String> params);
}
