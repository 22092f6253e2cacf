/*
 * Loads a student's study header, task pages and medal summary for a StudyTaskView, with one
 * repository request for each. Every request is subscribed with a full Observer whose onSubscribe
 * adds the Disposable to the inherited disposables before any result arrives. Study info and tasks
 * come from AnalysisService and medals from MedalRemote. The three calls are independent of each
 * other and can run in any order.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.AnalysisService;
import com.syrorio.razT.data.MedalRemote;
import com.syrorio.app.util.LogUtil;
import com.syrorio.razT.view.StudyTaskView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.StuMedalInfoEntity;
import raz.talcloud.razcommonlib.entity.StudentStudyInfoEntity;
import raz.talcloud.razcommonlib.entity.TaskEntity;
import raz.syrorio.razcommonlib.entity.base.PageEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

/**
 * 学生任务的Presenter
 */
public class StudyInfoPresenter extends BasePresenter<StudyTaskView> {


    /**
     * 学生服务端
     */
    @Inject
    AnalysisService studyRepository;
    /**
     * Source for loadMedalInfo only; studyRepository serves the other two loads.
     */
    @Inject
    MedalRemote medalRepository;

    @Inject
    public StudyInfoPresenter() {

    }

    @Override
    public void attachView(StudyTaskView view) {
        super.attachView(view);

    }


    /**
     * Loads the study header for one student over one period. show only affects the call made when
     * the request is subscribed.
     */
    public void loadStudyInfo(String stuId, int period, boolean show) {

        // The chain is not wrapped in disposables.add; the subscription is tracked in onSubscribe
        // instead.
        studyRepository.getStudentStudyInfo(stuId, period)
                .subscribe(new Observer<ResultEntity<StudentStudyInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        if (show) {
                            // When show is true, the network-error state is shown as the request
                            // starts.
                            view.showNetworkError();
                        }
                    }

                    @Override
                    public void onNext(ResultEntity<StudentStudyInfoEntity> result) {
                        // The dialog is closed first; a null data field then leaves the header
                        // untouched.
                        view.dismissDialog();
                        StudentStudyInfoEntity infoEntity = result.data;
                        if (infoEntity != null) { // 学情分析
                            view.showStudyDetail(infoEntity);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are both shown and logged, and no loading state is reset here.
                        view.showErrorMessage(e.getMessage());
                        LogUtil.logInfo(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Page 1 is treated as the first load in both the empty branch and the error branch.
     */
    public void loadTasks(String stuId, int period, int page) {
        studyRepository.getStudentTasks(stuId, period, page)
                .subscribe(new Observer<ResultEntity<PageEntity<TaskEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultEntity<PageEntity<TaskEntity>> entity) {
                        view.dismissDialog();
                        // Tasks are shown only when the page has at least one entry, and
                        // showEmptyState is called before them.
                        if (!(entity.data == null || entity.data.data.size() <= 0)) {
                            view.showEmptyState();
                            view.showTasks(entity.data.data);
                        } else {
                            // An empty first page calls showLoading; an empty later page, such as
                            // page 2, calls showRetry.
                            if (page == 1) {
                                view.showLoading();
                            } else {
                                view.showRetry();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a failed first page hides the loading view, but every failure shows
                        // its message.
                        if (page == 1) {
                            view.hideLoading();
                        }
                        view.showErrorMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void loadMedalInfo(String stuId) {
        medalRepository.loadStuMedalInfo(stuId)
                .subscribe(new Observer<ResultEntity<StuMedalInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultEntity<StuMedalInfoEntity> result) {
                        // A null medal payload is ignored without any view call.
                        if (result.data != null) {
                            view.showMedalInfo(result.data);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showErrorMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
