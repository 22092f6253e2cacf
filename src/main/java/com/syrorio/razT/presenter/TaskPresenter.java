/*
 * Handles a bean task list backed by MedalRemote. loadTaskList fetches the tasks and shows them.
 * The two receive methods send requests whose successes are ignored, and their failures go to
 * onReceiveFailed, which reports the error and reloads the list.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.MedalRemote;
import com.syrorio.razT.view.TaskListView;
import com.syrorio.app.util.LogUtil;

import javax.inject.Inject;

public class TaskPresenter extends BasePresenter<TaskListView> {

    @Inject
    MedalRemote repository;

    @Inject
    TaskPresenter() {
    }

    /**
     * showEmptyState runs on every success, followed by either the tasks or, when data is null,
     * showLoading. Errors call hideLoading and are only logged.
     */
    public void loadTaskList() {
        if (view == null) {
            return;
        }
        view.showNetworkError();
        disposables.add(repository.loadBeanTasks().subscribe(
                result -> {
                    view.showEmptyState();
                    if (result.data != null) {
                        view.showTaskList(result.data);
                    } else {
                        view.showLoading();
                    }
                },
                error -> {
                    view.hideLoading();
                    LogUtil.logInfo(error.getMessage());
                }
        ));
    }

    /**
     * Calls loadSnowBeanHistory; a success does nothing.
     */
    public void receiveAllBeans() {
        disposables.add(repository.loadSnowBeanHistory().subscribe(
                result -> {

                },
                this::onReceiveFailed
        ));
    }

    /**
     * beanId is passed to updateBeanStatus; only a failure has an effect, through onReceiveFailed.
     */
    public void receiveBean(int beanId) {
        disposables.add(repository.updateBeanStatus(beanId).subscribe(
                result -> {

                },
                this::onReceiveFailed
        ));
    }

    /**
     * The rows were already shown as received, so a failure is told and the list reloaded.
     */
    private void onReceiveFailed(Throwable error) {
        LogUtil.logInfo(error.getMessage());
        // The error is logged even when no view is attached. Showing the message and reloading
        // both need a view, and loadTaskList checks for one again.
        if (view != null) {
            view.showErrorMessage(error.getMessage());
            loadTaskList();
        }
    }

}
