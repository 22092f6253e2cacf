/*
 * Turns textbook and unit-book requests into KnowledgeMapApi calls. The constructor creates the
 * API proxy once from the injected Retrofit. Each method copies its arguments into a HashMap under
 * the server's key names, or passes none, then returns the API observable. The methods share no
 * state besides that proxy and can be called in any order.
 */
package com.syrorio.razT.data;

import com.syrorio.razT.api.KnowledgeMapApi;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.BookBasketEntity;
import raz.syrorio.razcommonlib.entity.MaterialBooksEntity;
import raz.syrorio.razcommonlib.entity.MaterialBooksSelectorEntity;
import raz.syrorio.razcommonlib.entity.MaterialEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

import retrofit2.Retrofit;

/**
 * Wraps KnowledgeMapApi calls. Every method subscribes on Schedulers.io() and delivers results on AndroidSchedulers.mainThread(),
 * so callers never choose threads themselves.
 */
public class MaterialRemote {

    KnowledgeMapApi service;

    @Inject
    public MaterialRemote(Retrofit retrofit) {
        service = retrofit.create(KnowledgeMapApi.class);
    }

    /**
     * The classCode argument is sent as "textbook_id".
     */
    public Observable<ResultEntity<List<MaterialEntity.GradeVolumeBean>>> loadGradeVolumes(String classCode) {
        Map<String, String> params = new HashMap<>();
        params.put("textbook_id", classCode);
        return service.getGradeVolumeList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultEntity<MaterialEntity>> loadMaterial() {
        return service.getMyTextbook()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends classCode as "textbook_id" and gradeCode as "grade_volume_id" to saveMyTextbook and
     * returns its untyped ResultEntity.
     */
    public Observable<ResultEntity> loadVolumeDetail(String classCode, String gradeCode) {
        Map<String, String> params = new HashMap<>();
        params.put("textbook_id", classCode);
        params.put("grade_volume_id", gradeCode);
        return service.saveMyTextbook(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultEntity<MaterialBooksSelectorEntity>> loadBookSelector() {
        return service.getGradeVolumeInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Maps unit, classId, courseId and page to "unit_data_id", "cids", "topic_id" and "page"; page
     * is already a String, so callers format it. Items come back as BookBasketEntity, the same
     * type LocalDataStore writes to the basket table.
     */
    public Observable<ResultEntity<MaterialBooksEntity<BookBasketEntity>>> loadUnitBooks(String unit, String classId, String courseId, String page) {
        Map<String, String> params = new HashMap<>();
        params.put("unit_data_id", unit);
        params.put("cids", classId);
        params.put("topic_id", courseId);
        params.put("page", page);
        return service.getTextbookBookList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
