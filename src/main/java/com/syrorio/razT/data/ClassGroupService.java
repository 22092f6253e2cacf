/*
 * Exposes the class and group requests of a Retrofit-generated ClassGroupApi as Observables. Each
 * method either passes its arguments straight through or first collects them in a string map.
 * Every returned chain subscribes on the RxJava io scheduler and emits on the Android main thread.
 * The constructor creates the api proxy once, and it is the only state, so the methods can be
 * called in any order.
 */
package com.syrorio.razT.data;

import com.syrorio.razT.api.ClassGroupApi;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.ClassGroupEntity;
import raz.syrorio.razcommonlib.entity.GradeEntity;
import raz.syrorio.razcommonlib.entity.GroupStudentEntity;
import raz.syrorio.razcommonlib.entity.KlassEntity;
import raz.talcloud.razcommonlib.entity.StudentGroupAndLevelInfoEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

import retrofit2.Retrofit;

public class ClassGroupService {
    /**
     * Built from the injected Retrofit by create, so it uses that instance's base URL and
     * converters.
     */
    ClassGroupApi api;

    @Inject
    public ClassGroupService(Retrofit retrofit) {
        this.api = retrofit.create(ClassGroupApi.class);
    }

    /**
     * The caller's JSON text is sent unchanged under the single key data; nothing is parsed or
     * checked here.
     */
    public Observable<ResultEntity> uploadData(String json_data){
        Map<String,String> params = new HashMap<>();
        params.put("data", json_data);
        return api.createClass(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * groupID is passed directly, and the raw ResultEntity leaves the payload untyped.
     */
    public Observable<ResultEntity> deleteGroup(String groupID){
        return api.deleteGroup(groupID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultEntity<List<GradeEntity>>> getGrades(){
        return api.getAllGrades()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultEntity<List<String>>> getGroupNames(){
        return api.getAllClasses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultEntity<List<KlassEntity>>> getKlassesAll(){
        return api.getStudentClassList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * members is a single string, so any list of members is joined by the caller before this call.
     */
    public Observable<ResultEntity> createGroup(String class_code, String group_name, String members){
        Map<String,String> params = new HashMap<>();
        params.put("class_code", class_code);
        params.put("group_name", group_name);
        params.put("members", members);
        return api.createGroup(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * groupId goes unchanged to the api's deleteClassStudent call.
     */
    public Observable<ResultEntity> dismissGroup(String groupId){
        return api.deleteClassStudent(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultEntity<List<GroupStudentEntity>>> getGroupStudents(String groupId){
        return api.getClassStudents(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultEntity<List<StudentGroupAndLevelInfoEntity>>> getGroupLevelInfo(String groupId){
        return api.getGroupMemberLevelList(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Has the same three-key shape as createGroup, except that group_id takes the place of
     * class_code.
     */
    public Observable<ResultEntity> updateGroup(String groupId, String groupName, String members){
        Map<String,String> params = new HashMap<>();
        params.put("group_id", groupId);
        params.put("group_name", groupName);
        params.put("members", members);
        return api.updateGroup(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * classCode and period are passed as separate arguments rather than in a map.
     */
    public Observable<ResultEntity<List<ClassGroupEntity>>> getClassGroups(String classCode, int period){
        return api.getClassGroupList(classCode, period)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns a raw ResultEntity; the three ids are collected into a map and sent through the
     * api's deletePublishTask call.
     */
    public Observable<ResultEntity> getGroupTasks(String pub_id, String class_code,String group_id ){
        Map<String,String> params = new HashMap<>();
        params.put("pub_id", pub_id);
        params.put("class_code", class_code);
        params.put("group_id", group_id);
        return api.deletePublishTask(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultEntity<List<KlassEntity>>> getKlassOverview(){
        return api.getTeacherClassGroupList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both strings go as separate arguments to updateStudentGroup, not in a map.
     */
    public Observable<ResultEntity> queryGroups(String group_name, String subjects){
        return api.updateStudentGroup(group_name, subjects)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * getKlassesAll, getKlassOverview and this method each call a different api method, though all
     * three return lists of KlassEntity.
     */
    public Observable<ResultEntity<List<KlassEntity>>> getKlassList(){
        return api.getKlassList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
