/*
 * Drives a SchoolView through list requests on ApiRepository: areas by city and area, string lists
 * from getGradeList and getSubjectList, and schools by code. Each request first calls
 * showNetworkError. A non-empty result then calls showEmptyState plus the matching show method, an
 * empty or null result calls showLoading, and a failure shows a toast, logs and calls hideLoading.
 * Schools from loadSchoolsById build up in allSchools, which filterSchools searches locally
 * without any request.
 */
package com.syrorio.razT.presenter;

import com.syrorio.app.util.LogUtil;
import com.syrorio.razT.data.ApiRepository;
import com.syrorio.razT.view.SchoolView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.entity.SchoolEntity;
import raz.talcloud.razcommonlib.entity.AreaEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

public class SchoolListPresenter extends BasePresenter<SchoolView> {
    @Inject
    ApiRepository userService;

    /**
     * Every school received by loadSchoolsById is appended here on each success. Nothing in this
     * class clears the list, so loading twice keeps both batches, including repeats.
     */
    private List<SchoolEntity> allSchools = new ArrayList<>();

    /**
     * Holds the result of the latest filterSchools call and is cleared at its start. The same list
     * object goes to showSchools on every filtered call.
     */
    private List<SchoolEntity> filteredSchools = new ArrayList<>();

    @Inject
    public SchoolListPresenter() {

    }

    /**
     * No view null check is made here, unlike loadProvinces and loadCities, so a view must be
     * attached. cityName and areaName go unchanged to getAreaList.
     */
    public void loadSchoolsByCity(String cityName, String areaName) {
        view.showNetworkError();
        disposables.add(
                userService.getAreaList(cityName, areaName)
                        .subscribe(new Consumer<ResultEntity<List<AreaEntity>>>() {
                            @Override
                            public void accept(ResultEntity<List<AreaEntity>> res) throws Exception {

                                if (res.data != null && res.data.size() > 0) {
                                    view.showEmptyState();
                                    view.showAreas(res.data);
                                } else {
                                    view.showLoading();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                view.showToast(e.getMessage());
                                LogUtil.logInfo(e.getMessage());
                                view.hideLoading();
                            }
                        })
        );
    }


    /**
     * Calls getGradeList with no arguments. A non-empty string list goes to showSchoolNames.
     */
    public void loadProvinces() {
        if (view == null) return;
        view.showNetworkError();
        disposables.add(
                userService.getGradeList()
                        .subscribe(new Consumer<ResultEntity<List<String>>>() {
                            @Override
                            public void accept(ResultEntity<List<String>> res) throws Exception {
                                if (res.data != null && res.data.size() > 0) {
                                    view.showEmptyState();
                                    view.showSchoolNames(res.data);
                                } else {
                                    view.showLoading();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                view.showToast(e.getMessage());
                                view.hideLoading();
                                LogUtil.logInfo(e.getMessage());
                            }
                        })

        );

    }

    /**
     * provName goes to getSubjectList. A non-empty result reaches the same showSchoolNames method
     * as loadProvinces.
     */
    public void loadCities(String provName) {
        if (view == null) return;
        view.showNetworkError();
        disposables.add(
                userService.getSubjectList(provName)
                        .subscribe(new Consumer<ResultEntity<List<String>>>() {
                            @Override
                            public void accept(ResultEntity<List<String>> res) throws Exception {
                                if (res.data != null && res.data.size() > 0) {
                                    view.showEmptyState();
                                    view.showSchoolNames(res.data);
                                } else {
                                    view.showLoading();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                view.showToast(e.getMessage());
                                LogUtil.logInfo(e.getMessage());
                                view.hideLoading();
                            }
                        })

        );

    }

    /**
     * This method has no view null check, so a view must be attached. On success it calls
     * showEmptyState, showSchoolEmpty and showSchoolPage in that order, then appends the batch to
     * allSchools. A batch is therefore visible to filterSchools only once this callback has
     * finished.
     */
    public void loadSchoolsById(int gradeCode) {
        view.showNetworkError();
        disposables.add(
                userService.getSchoolList(gradeCode)
                        .subscribe(new Consumer<ResultEntity<List<SchoolEntity>>>() {
                            @Override
                            public void accept(ResultEntity<List<SchoolEntity>> res) throws Exception {
                                if (res.data != null && res.data.size() > 0) {
                                    view.showEmptyState();
                                    view.showSchoolEmpty();
                                    view.showSchoolPage(res.data);
                                    allSchools.addAll(res.data);
                                } else {
                                    view.showLoading();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                view.showToast(e.getMessage());
                                LogUtil.logInfo(e.getMessage());
                                view.hideLoading();
                            }
                        })
        );
    }

    /**
     * Shows the loaded schools whose name contains the given text; an empty text shows all of them.
     */
    public void filterSchools(String schoolName) {
        filteredSchools.clear();
        // schoolName and each loaded schoolname must be non-null. String.contains matches
        // literally and is case-sensitive. With "North High" and "South High" loaded, "High" keeps
        // both and passes true, "high" keeps none, and an empty text passes all of allSchools with
        // false.
        if (schoolName.length() > 0) {
            for (SchoolEntity school : allSchools) {
                if (school.schoolname.contains(schoolName))
                    filteredSchools.add(school);
            }
            view.showSchools(filteredSchools, true);
        } else {
            view.showSchools(allSchools, false);
        }
    }

}
