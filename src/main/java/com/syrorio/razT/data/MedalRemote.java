/*
 * Turns bean-task and medal requests into SnowBeanApi calls. The constructor creates the API proxy
 * once from the injected Retrofit. Each method forwards its single argument, or none, to one API
 * method and returns that observable. Only loadSnowBeanDetails builds a parameter map; the rest
 * pass values straight through. No state is shared beyond the proxy, so calls can run in any
 * order.
 */
package com.syrorio.razT.data;

import com.syrorio.razT.api.SnowBeanApi;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.BeanTaskListEntity;
import raz.syrorio.razcommonlib.entity.HomepageSnowbeanEntity;
import raz.syrorio.razcommonlib.entity.MedalEntity;
import raz.syrorio.razcommonlib.entity.MedalsActivityPageEntity;
import raz.talcloud.razcommonlib.entity.SnowBeanDetailEntity;
import raz.syrorio.razcommonlib.entity.StuMedalInfoEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;
import raz.syrorio.razcommonlib.entity.base.SnowBeanDetailPageEntity;

import retrofit2.Retrofit;

/**
 * Wraps SnowBeanApi calls for beans and medals. Like the other remotes, each call subscribes on
 * Schedulers.io() and is observed on AndroidSchedulers.mainThread().
 */
public class MedalRemote {

    SnowBeanApi service;

    @Inject
    public MedalRemote(Retrofit retrofit) {
        service = retrofit.create(SnowBeanApi.class);
    }

    /**
     * Calls getTaskIndex with no arguments.
     */
    public Observable<ResultEntity<BeanTaskListEntity>> loadBeanTasks() {
        return service.getTaskIndex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The argument is put under the "page" key, so the value passed in is what the request carries
     * as the page.
     */
    public Observable<ResultEntity<SnowBeanDetailPageEntity<SnowBeanDetailEntity>>> loadSnowBeanDetails(String userName) {
        HashMap<String,String> map = new HashMap<>();
        map.put("page",userName);
        return service.getReceiveBeansDetail(map)
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards the name to getStudentMedalList unchanged.
     */
    public Observable<ResultEntity<StuMedalInfoEntity>> loadStuMedalInfo(String name) {
        return service.getStudentMedalList(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls receiveAllBeans with no arguments and yields an untyped ResultEntity.
     */
    public Observable<ResultEntity> loadSnowBeanHistory() {
        return service.receiveAllBeans()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards the int id to receiveBeans.
     */
    public Observable<ResultEntity> updateBeanStatus(int id) {
        return service.receiveBeans(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls getMyReadMedals with no arguments.
     */
    public Observable<ResultEntity<MedalsActivityPageEntity>> loadMedalsActivityPage() {
        return service.getMyReadMedals()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards the medal id to receiveMedal; the result carries no typed payload.
     */
    public Observable<ResultEntity> redeemMedal(String id) {
        return service.receiveMedal(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards medalId to getMedalDetail and yields a typed MedalEntity result.
     */
    public Observable<ResultEntity<MedalEntity>> loadMedal(String medalId) {
        return service.getMedalDetail(medalId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls getHasBean, whose result is typed as HomepageSnowbeanEntity.
     */
    public Observable<ResultEntity<HomepageSnowbeanEntity>> loadHomepageSnowbean() {
        return service.getHasBean()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
