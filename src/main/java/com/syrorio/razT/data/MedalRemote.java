package com.syrorio.razT.data;

import com.syrorio.razT.api.SnowBeanApi;

import io.reactivex.e0.b_2;
import io.reactivex.n;
import io.reactivex.z.b.a_2;

import java.util.HashMap;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.entity.BeanTaskListEntity;
import raz.talcloud.razcommonlib.entity.HomepageSnowbeanEntity;
import raz.talcloud.razcommonlib.entity.MedalEntity;
import raz.talcloud.razcommonlib.entity.MedalsActivityPageEntity;
import raz.talcloud.razcommonlib.entity.SnowBeanDetailEntity;
import raz.talcloud.razcommonlib.entity.StuMedalInfoEntity;
import raz.talcloud.razcommonlib.entity.base.ResultEntity;
import raz.talcloud.razcommonlib.entity.base.SnowBeanDetailPageEntity;

import retrofit2.Retrofit;

/**
 * Wraps SnowBeanApi calls for beans and medals. Like the other remotes, each call subscribes on
 * b_2.b() and is observed on a_2.a().
 */
public class MedalRemote {

    SnowBeanApi service;

    @Inject
    public MedalRemote(Retrofit retrofit) {
        service = retrofit.create(SnowBeanApi.class);
    }

    public n<ResultEntity<BeanTaskListEntity>> loadBeanTasks() {
        return service.getTaskIndex()
                .subscribeOn(b_2.b())
                .observeOn(a_2.a());
    }

    /**
     * Whatever is passed in is sent under the key page.
     */
    public n<ResultEntity<SnowBeanDetailPageEntity<SnowBeanDetailEntity>>> loadSnowBeanDetails(String userName) {
        HashMap<String,String> map = new HashMap<>();
        map.put("page",userName);
        return service.getReceiveBeansDetail(map)
                   .subscribeOn(b_2.b())
                   .observeOn(a_2.a());
    }

    public n<ResultEntity<StuMedalInfoEntity>> loadStuMedalInfo(String name) {
        return service.getStudentMedalList(name)
                .subscribeOn(b_2.b())
                .observeOn(a_2.a());
    }

    /**
     * Calls receiveAllBeans and returns only the bare ResultEntity, with no typed data.
     */
    public n<ResultEntity> loadSnowBeanHistory() {
        return service.receiveAllBeans()
                .subscribeOn(b_2.b())
                .observeOn(a_2.a());
    }

    /**
     * Passes the single id to receiveBeans.
     */
    public n<ResultEntity> updateBeanStatus(int id) {
        return service.receiveBeans(id)
                .subscribeOn(b_2.b())
                .observeOn(a_2.a());
    }

    public n<ResultEntity<MedalsActivityPageEntity>> loadMedalsActivityPage() {
        return service.getMyReadMedals()
                    .subscribeOn(b_2.b())
                    .observeOn(a_2.a());
    }

    /**
     * Sends the medal id to receiveMedal. The response carries no typed data.
     */
    public n<ResultEntity> redeemMedal(String id) {
        return service.receiveMedal(id)
                .subscribeOn(b_2.b())
                .observeOn(a_2.a());
    }

    public n<ResultEntity<MedalEntity>> loadMedal(String medalId) {
        return service.getMedalDetail(medalId)
                .subscribeOn(b_2.b())
                .observeOn(a_2.a());
    }

    public n<ResultEntity<HomepageSnowbeanEntity>> loadHomepageSnowbean() {
        return service.getHasBean()
                .subscribeOn(b_2.b())
                .observeOn(a_2.a());
    }
}
