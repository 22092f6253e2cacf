package com.syrorio.razT.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import raz.syrorio.razcommonlib.entity.WordCardEntity;
import raz.syrorio.razcommonlib.entity.WordPractiseEntity;
import raz.syrorio.razcommonlib.entity.WordResultEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface WordApi {
    //获取闪卡学习文章列表
    @GET("api/teacher/v1/book-high-story/word-list")
    Observable<ResultEntity<List<WordCardEntity>>> getWordCardList(@Query("bid") int bid);

    //获取单词练习的文章列表
    @GET("api/teacher/v1/book-high-story/word-card-list")
    Observable<ResultEntity<List<WordPractiseEntity>>> getWordPractiseList(@Query("bid") int bid);

    /**
     * A full URL overrides the Retrofit base URL, so this request goes to a different host (the
     * dictionary service, see WordRepository). The reply is a bare WordResultEntity, not a ResultEntity.
     */
    @GET
    Observable<WordResultEntity> lookupWord(@Url String url, @QueryMap Map<String, String> map);

}
