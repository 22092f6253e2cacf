/*
 * Serves a study-analysis screen from two services. The class-group service handles querying
 * groups, dismissing a group and listing classes, and the analysis service loads one class's study
 * info. Each request registers its Disposable in disposables from onSubscribe. Three of the four
 * call hideProgress there and showProgress when a value or error arrives. No callback checks for a
 * missing view, so a view has to stay attached while requests run.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.AnalysisService;
import com.syrorio.razT.data.ClassGroupService;
import com.syrorio.razT.view.StudyInfoView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.KlassEntity;
import raz.talcloud.razcommonlib.entity.StudentStudyInfoEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

public class StudentStudyAnalysisPresenter extends BasePresenter<StudyInfoView> {
    @Inject
    AnalysisService analysisService;
    @Inject
    ClassGroupService classGroupService;

    @Inject
    StudentStudyAnalysisPresenter() {
    }

    /**
     * term and _class go to queryGroups unchanged. Only a zero code reaches the view, as
     * showStudyEmpty.
     */
    public void changeGroup(String term, String _class) {
        classGroupService.queryGroups(term, _class)
                .subscribe(new Observer<ResultEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        view.hideProgress();
                    }

                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        // showProgress runs before the code check, so it happens whatever the code
                        // is.
                        view.showProgress();
                        if (resultEntity.code == 0) {
                            view.showStudyEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showProgress();
                        view.showErrorMessage(e.getMessage());
                    }

                    // Completion is ignored; all work happens in onNext and onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void loadStudyInfo(String klassName) {
        // The second argument is fixed at 0 for every call. A null data field leaves the view
        // without study info and shows no message.
        analysisService.getStudentStudyInfo(klassName,0)
                .subscribe(new Observer<ResultEntity<StudentStudyInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        view.hideProgress();
                    }

                    @Override
                    public void onNext(ResultEntity<StudentStudyInfoEntity> resultEntity) {
                        view.showProgress();
                        if (resultEntity.data!=null) {
                            view.showStudyInfo(resultEntity.data);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showProgress();
                        view.showErrorMessage(t.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * class_id goes to dismissGroup. A zero code calls showKlassEmpty, and any other code shows
     * nothing.
     */
    public void removeStudent(String class_id) {
        classGroupService.dismissGroup(class_id)
                .subscribe(new Observer<ResultEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        view.hideProgress();
                    }

                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        view.showProgress();
                        if (resultEntity.code == 0) {
                            view.showKlassEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showProgress();
                        view.showErrorMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void loadKlassList() {
        // Unlike the other three requests, this one makes no progress calls; only a non-null list
        // reaches showKlassList.
        classGroupService.getKlassOverview().subscribe(new Observer<ResultEntity<List<KlassEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(ResultEntity<List<KlassEntity>> resultEntity) {
                if (resultEntity.data != null) {
                    view.showKlassList(resultEntity.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Here, as in the other methods, the throwable's message goes straight to
                // showErrorMessage and may be null.
                view.showErrorMessage(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
