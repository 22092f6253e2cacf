package com.syrorio.razT.api;

import io.reactivex.n;

import java.util.List;
import java.util.Map;

import raz.talcloud.razcommonlib.entity.WordCardEntity;
import raz.talcloud.razcommonlib.entity.WordPractiseEntity;
import raz.talcloud.razcommonlib.entity.WordResultEntity;
import raz.talcloud.razcommonlib.entity.base.ResultEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface WordApi {
    //获取闪卡学习文章列表
    @GET("api/teacher/v1/book-high-story/word-list")
    n<ResultEntity<List<WordCardEntity>>> getWordCardList(@Query("bid") int bid);

    //获取单词练习的文章列表
    @GET("api/teacher/v1/book-high-story/word-card-list")
    n<ResultEntity<List<WordPractiseEntity>>> getWordPractiseList(@Query("bid") int bid);

    /**
     * A full URL overrides the Retrofit base URL, so this request goes to a different host. The
     * reply is a bare WordResultEntity, not a ResultEntity.
     */
    @GET("http://dict-co.iciba.com/api/dictionary.php")
    n<WordResultEntity> lookupWord(@QueryMap Map<String, String> map);

}
