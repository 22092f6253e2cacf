package com.syrorio.razT.data;

import com.syrorio.razT.api.KnowledgeMapApi;

import io.reactivex.e0.b_2;
import io.reactivex.n;
import io.reactivex.z.b.a_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.BookBasketEntity;
import raz.talcloud.razcommonlib.entity.MaterialBooksEntity;
import raz.talcloud.razcommonlib.entity.MaterialBooksSelectorEntity;
import raz.talcloud.razcommonlib.entity.MaterialEntity;
import raz.talcloud.razcommonlib.entity.base.ResultEntity;

import retrofit2.Retrofit;

/**
 * Wraps KnowledgeMapApi calls. Every method subscribes on b_2.b() and delivers results on a_2.a(),
 * so callers never choose threads themselves.
 */
public class MaterialRemote {

    KnowledgeMapApi service;

    @Inject
    public MaterialRemote(Retrofit retrofit) {
        // Retrofit builds the KnowledgeMapApi implementation once per instance, and every call
        // shares it.
        service = retrofit.create(KnowledgeMapApi.class);
    }

    public n<ResultEntity<List<MaterialEntity.GradeVolumeBean>>> loadGradeVolumes(String classCode) {
        Map<String, String> params = new HashMap<>();
        params.put("textbook_id", classCode);
        return service.getGradeVolumeList(params)
                .subscribeOn(b_2.b())
                .observeOn(a_2.a());
    }

    public n<ResultEntity<MaterialEntity>> loadMaterial() {
        return service.getMyTextbook()
                .subscribeOn(b_2.b())
                .observeOn(a_2.a());
    }

    /**
     * Calls saveMyTextbook with both ids, under the keys textbook_id and grade_volume_id.
     */
    public n<ResultEntity> loadVolumeDetail(String classCode, String gradeCode) {
        Map<String, String> params = new HashMap<>();
        params.put("textbook_id", classCode);
        params.put("grade_volume_id", gradeCode);
        return service.saveMyTextbook(params)
                .subscribeOn(b_2.b())
                .observeOn(a_2.a());
    }

    public n<ResultEntity<MaterialBooksSelectorEntity>> loadBookSelector() {
        return service.getGradeVolumeInfo()
                .subscribeOn(b_2.b())
                .observeOn(a_2.a());
    }

    /**
     * All four values go into the map as strings, page included. A null argument is stored as a
     * null value.
     */
    public n<ResultEntity<MaterialBooksEntity<BookBasketEntity>>> loadUnitBooks(String unit, String classId, String courseId, String page) {
        Map<String, String> params = new HashMap<>();
        params.put("unit_data_id", unit);
        params.put("cids", classId);
        params.put("topic_id", courseId);
        params.put("page", page);
        return service.getTextbookBookList(params)
                .subscribeOn(b_2.b())
                .observeOn(a_2.a());
    }
}
