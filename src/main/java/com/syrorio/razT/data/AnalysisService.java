/*
 * Builds reactive requests for grade, class and student analysis data on top of a
 * Retrofit-generated AnalysisApi. Each public method either passes its arguments straight to one
 * api call or first packs them into a string map. It then returns that call's Observable, set to
 * subscribe on the RxJava io scheduler and emit on the Android main thread. The only state is the
 * api proxy made once in the constructor, and a request goes out only when a caller subscribes.
 */
package com.syrorio.razT.data;

import com.syrorio.razT.api.AnalysisApi;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.AnalysisLevelEntity;
import raz.syrorio.razcommonlib.entity.ClassOverviewEntity;
import raz.syrorio.razcommonlib.entity.MgrClassAnaEntity;
import raz.talcloud.razcommonlib.entity.MgrGradeAnaEntity;
import raz.talcloud.razcommonlib.entity.StudentOverviewEntity;
import raz.talcloud.razcommonlib.entity.StudentStudyInfoEntity;
import raz.talcloud.razcommonlib.entity.TaskEntity;
import raz.syrorio.razcommonlib.entity.base.PageEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

import retrofit2.Retrofit;

public class AnalysisService {
    /**
     * Proxy that Retrofit creates from the AnalysisApi interface, so it uses the base URL,
     * converters and client of the injected Retrofit instance.
     */
    AnalysisApi api;

    /**
     * javax.inject marks this constructor for the dependency injector, which passes in the
     * Retrofit instance the api proxy is built from.
     */
    @Inject
    public AnalysisService(Retrofit retrofit) {
        api = retrofit.create(AnalysisApi.class);
    }

    /**
     * gradeId reaches the api unchanged; the chain adds only the thread setup, with the request
     * made on an io thread and the result delivered on the main thread.
     */
    public Observable<ResultEntity<List<MgrGradeAnaEntity>>> getGradeAnalysis(int gradeId) {
        return api.getGradeList(gradeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultEntity<List<ClassOverviewEntity>>> getClassOverview(int period) {
        return api.getClassOverview(period)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultEntity<StudentStudyInfoEntity>> getStudentStudyInfo(String student_id, int period){
        Map<String, String> map = new HashMap<>();
        map.put("student_id", student_id);
        // The map holds only strings, so period + "" turns the int into its decimal text; for
        // example, 7 becomes "7".
        map.put("period", period + "");
        return api.getScoreInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultEntity<PageEntity<TaskEntity>>> getStudentTasks(String student_id, int period, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", student_id);
        map.put("period", period + "");
        // page is converted the same way as period, so page 2 is sent as "2" next to the
        // student_id text.
        map.put("page", page + "");
        return api.getBookDoneList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultEntity<PageEntity<StudentOverviewEntity>>> getStudentOverview(String classCodes, String keyWordsName, int order, int page) {
        return api.getClassStudentPage(classCodes, keyWordsName, order, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultEntity<List<AnalysisLevelEntity>>> getAnalysisLevels(String classCodes) {
        // The second argument is fixed at 1, so only the class codes change from one call to the
        // next.
        return api.getClassStudentOverview(classCodes, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultEntity<List<MgrClassAnaEntity>>> getMgrClassAnalysis(int order, String gradeName, int period) {
        return api.getGradeClassList(order, gradeName, period)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
