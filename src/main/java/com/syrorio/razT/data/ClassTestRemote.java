/*
 * Turns class level-test requests into TestLevelApi calls and hands back their observables. The
 * constructor creates the API proxy once from the injected Retrofit, and every method reuses it,
 * so an instance holds no per-request state. Each method passes its arguments straight through,
 * takes none, or first copies them into a HashMap under fixed server keys. It then moves the
 * subscription to Schedulers.io() and delivery to the Android main thread, so a subscriber can
 * touch views from onNext. Nothing ties the calls together, so callers may use them in any order.
 */
package com.syrorio.razT.data;

import android.text.TextUtils;

import com.syrorio.razT.api.TestLevelApi;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.ClassTestReportEntity;
import raz.syrorio.razcommonlib.entity.ManagerGradeEntity;
import raz.talcloud.razcommonlib.entity.PublishTestResultBean;
import raz.talcloud.razcommonlib.entity.ReportCurtEntity;
import raz.talcloud.razcommonlib.entity.StuTestHistoryEntity;
import raz.talcloud.razcommonlib.entity.StuTestPageEntity;
import raz.talcloud.razcommonlib.entity.StudentEntity;
import raz.syrorio.razcommonlib.entity.TestHistoryEntity;
import raz.syrorio.razcommonlib.entity.TestOnceReportEntity;
import raz.syrorio.razcommonlib.entity.base.PageEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

import retrofit2.Retrofit;

/**
 * Besides the usual schedulers, most calls here add unsubscribeOn(Schedulers.io()), so disposing an
 * in-flight request runs on that scheduler and not on the thread that disposes.
 */
public class ClassTestRemote {
    /**
     * API proxy built in the constructor; every method below reads it and none reassigns it.
     */
    TestLevelApi service;

    @Inject
    public ClassTestRemote(Retrofit retrofit) {
        service = retrofit.create(TestLevelApi.class);
    }

    /**
     * Sends the four values to publishTestSubject, with className going under "class_code". Unlike
     * most methods here it sets no unsubscribeOn, so disposal runs on the disposing thread.
     */
    public Observable<ResultEntity> updateTestSchedule(String gradeCode, String className, String startTime, String endTime) {
        Map<String, String> params = new HashMap<>();
        params.put("grade_code", gradeCode);
        params.put("class_code", className);
        params.put("start_time", startTime);
        params.put("end_time", endTime);
        return service.publishTestSubject(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Asks getUnfinishTestStudents with the report, group and class ids; all three keys are put
     * even when a value is null.
     */
    public Observable<ResultEntity<List<StudentEntity>>> loadClassTestStudents(String id, String groupId, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("report_id", id);
        params.put("group_id", groupId);
        params.put("class_code", code);
        return service.getUnfinishTestStudents(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Adds a key only when its argument is non-empty, since TextUtils.isEmpty is true for both
     * null and "". For example testId "12", group "" and className null give the map
     * {report_id=12}. The map goes to remindUnfinishStudents.
     */
    public Observable<ResultEntity<String>> getReportUrl(String testId, String group, String className) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(testId))
            params.put("report_id", testId);

        if (!TextUtils.isEmpty(group)) {
            params.put("group_id", group);
        }

        if (!TextUtils.isEmpty(className))
            params.put("class_code", className);
        return service.remindUnfinishStudents(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passes username and page straight to getStudentTestLevelList without building a map.
     */
    public Observable<ResultEntity<StuTestPageEntity<StuTestHistoryEntity>>> loadStuTestHistory(String username, int page) {

        return service.getStudentTestLevelList(username, page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Takes no arguments; like updateTestSchedule it sets no unsubscribeOn.
     */
    public Observable<ResultEntity<List<ManagerGradeEntity>>> loadManagerGrades() {
        return service.getManageGradeClassInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The page number is turned into text by string concatenation, so page 3 is sent as "3";
     * gradeLevel and date go under "grade_code" and "date_type".
     */
    public Observable<ResultEntity<PageEntity<ReportCurtEntity>>> loadReportCurtPage(String gradeLevel, String date, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("grade_code", gradeLevel);
        params.put("date_type", date);
        params.put("page", "" + page);
        return service.getReportList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultEntity<PageEntity<TestHistoryEntity>>> loadTestHistoryPage(int page) {

        return service.getTestLevelList(page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The grade_code argument is sent under "group_id", not under a grade key.
     */
    public Observable<ResultEntity<TestOnceReportEntity>> loadTestOnceReport(String testId, String grade_code, String class_code) {

        Map<String, String> params = new HashMap<>();
        params.put("report_id", testId);
        params.put("group_id", grade_code);
        params.put("class_code", class_code);
        return service.getTestLevelInfo(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Passes the class code and page straight through to getClassTestLevel.
     */
    public Observable<ResultEntity<ClassTestReportEntity>> loadClassTestReport(String
                                                              classCode, int page) {
        return service.getClassTestLevel(classCode, page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards reportId to deleteLevelTest and returns its untyped ResultEntity.
     */
    public Observable<ResultEntity> loadTestStatus(String reportId) {
        return service.deleteLevelTest(reportId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Maps title, tag, startTime, endTime and selectedIds to "name", "role", "begin", "end" and
     * "groups"; selectedIds goes as one single value, with no splitting here.
     */
    public Observable<ResultEntity<PublishTestResultBean>> publishTestResult(String title, String tag, String
            startTime, String
                                                               endTime, String selectedIds) {
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("name", title);
        mParams.put("role", tag);
        mParams.put("begin", startTime);
        mParams.put("end", endTime);
        mParams.put("groups", selectedIds);
        return service.publishTestLevel(mParams)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
