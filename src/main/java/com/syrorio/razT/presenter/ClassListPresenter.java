/*
 * Runs three ClassGroupService requests for a GradeView: loading grades, loading group names and
 * creating a class. Each request adds its subscription to the inherited disposables, and each
 * callback checks view again before using it. loadGrades attaches the caller's class names to
 * every grade it receives. createClass observes its result on the Android main thread and, on
 * success, announces the new class on the default EventBus. The two loaders add no observeOn here.
 */
package com.syrorio.razT.presenter;

import android.text.TextUtils;

import com.syrorio.app.util.LogUtil;
import com.syrorio.razT.data.ClassGroupService;
import com.syrorio.razT.view.GradeView;

import framework.rx.event.bus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.GradeEntity;
import raz.syrorio.razcommonlib.entity.KlassEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

public class ClassListPresenter extends BasePresenter<GradeView> {
    @Inject
    ClassGroupService classService;

    @Inject
    public ClassListPresenter() {

    }

    @Override
    public void attachView(final GradeView view) {
        super.attachView(view);
    }

    public void loadGrades(List<String> classNames) {
        // With no view attached, no request is made. No progress is shown here, yet both callbacks
        // close the progress (showProgress).
        if (view == null) return;
        // The class names given to this method are used only after the grades arrive. They do not
        // go to the request.
        disposables.add(classService.getGrades().
                subscribe(new Consumer<ResultEntity<List<GradeEntity>>>() {
                    @Override
                    public void accept(ResultEntity<List<GradeEntity>> grades) {
                        // The view field can change between the request and its callback, so each
                        // callback checks it again.
                        if (view == null) return;
                        view.showProgress();
                        // A null or empty grade list goes to showGradeEmpty. Only a list with at
                        // least one grade reaches showGrades.
                        if (grades.data != null && grades.data.size() > 0) {
                            // every grade gets its own list built from the given class names
                            for (GradeEntity entity : grades.data) {
                                // Any class_list the server sent is replaced. For names ["A","B"]
                                // and three grades, each grade ends with its own two-element list,
                                // A then B.
                                entity.class_list = toKlassEntities(classNames);
                            }

                            view.showGrades(grades.data);
                        } else {
                            view.showGradeEmpty();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        if (view == null) return;
                        view.showGradeRetry();
                        view.showProgress();
                        view.showErrorMessage(e.getMessage());
                        // showErrorMessage above receives the message even when it is null.
                        // showGradeResult runs only for a non-null, non-empty message, since
                        // TextUtils.isEmpty treats null as empty.
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            view.showGradeResult(true, e.getMessage());
                        }
                    }
                }));
    }

    /**
     * Makes one KlassEntity per name, in input order, setting only the name. An empty list gives
     * an empty list, and a null list throws in the for-each loop.
     */
    private List<KlassEntity> toKlassEntities(List<String> classNames) {
        List<KlassEntity> classItems = new ArrayList<>();
        KlassEntity entity;
        for (String className : classNames) {
            entity = new KlassEntity();
            entity.name = className;
            classItems.add(entity);
        }
        return classItems;
    }

    public void loadClassList() {
        if (view == null) return;
        // hideProgress runs before the request. showProgress follows on error and on an empty or
        // null result, but not when names arrive.
        view.hideProgress();
        disposables.add(classService.getGroupNames().
                subscribe(new Consumer<ResultEntity<List<String>>>() {
                    @Override
                    public void accept(ResultEntity<List<String>> grades) {
                        if (view == null) return;
                        view.hideGradeLoading();
                        // Only a non-empty list reaches showGradeNames. Otherwise the progress closes
                        // too, after hideGradeLoading.
                        if (grades.data != null && grades.data.size() > 0) {
                            view.showGradeNames(grades.data);
                        } else {
                            view.showProgress();
                            view.showGradeEmpty();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        if (view == null) return;
                        // An error calls showGradeRetry, then showProgress, and then passes the
                        // exception message to showErrorMessage.
                        view.showGradeRetry();
                        view.showProgress();
                        view.showErrorMessage(e.getMessage());
                    }
                }));
    }

    public void createClass(String className) {
        if (view == null) return;
        view.hideProgress();
        // The class name goes unchanged to uploadData. Unlike the two loaders, this chain switches
        // to the Android main thread before the callbacks.
        disposables.add(classService.uploadData(className).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResultEntity>() {
                    @Override
                    public void accept(ResultEntity resultEntity) {
                        if (view == null) return;
                        view.showProgress();
                        // The toast text is fixed. showGradeLoading follows it, and the content of
                        // the ResultEntity is not read.
                        view.showToast("创建班级成功！");
                        view.showGradeLoading();
                        // Posts an EventObject whose source is "createSuccess" to the default
                        // EventBus, so subscribers elsewhere can react to the new class.
                        EventBus.getDefault().post(new EventObject("createSuccess"));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        if (view == null) return;
                        view.showErrorMessage(e.getMessage());
                        view.showProgress();
                        // A failure is both shown to the view and logged, with showProgress called
                        // between the two.
                        LogUtil.logInfo(e.getMessage());
                    }
                }));
    }
}
