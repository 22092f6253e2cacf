/*
 * Sends three ClassGroupService requests for a GroupStudentView: getGroupStudents, updateGroup and
 * createGroup. All three share one shape. onSubscribe adds the Disposable to the inherited
 * disposables and calls hideProgress. onNext or onError then calls showProgress before anything
 * else, and errors are shown and logged. None of the methods checks view for null, so a view must
 * be attached from the call until the result arrives.
 */
package com.syrorio.razT.presenter;

import com.syrorio.app.util.LogUtil;
import com.syrorio.razT.data.ClassGroupService;
import com.syrorio.razT.view.GroupStudentView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.GroupStudentEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

public class GroupStudentPresenter extends BasePresenter<GroupStudentView> {
    @Inject
    ClassGroupService groupService;

    /**
     * The constructor is package-private, so outside this package instances come from Dagger.
     * GroupStudentPresenterFactory also builds them.
     */
    @Inject
    GroupStudentPresenter() {

    }


    public void loadGroupStudents(String classCode) {
        groupService.getGroupStudents(classCode).subscribe(new Observer<ResultEntity<List<GroupStudentEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
                view.hideProgress();
            }

            @Override
            public void onNext(ResultEntity<List<GroupStudentEntity>> listResultEntity) {
                view.showProgress();
                // A null list changes nothing beyond showProgress. An empty list still goes to
                // showGroupStudents.
                if (listResultEntity.data != null) {
                    view.showGroupStudents(listResultEntity.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showProgress();
                view.showErrorMessage(e.getMessage());
                LogUtil.logInfo(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Group id, group name and members are passed to updateGroup in this order.
     */
    public void addStudentToGroup(String groupId, String groupName, String members) {
        groupService.updateGroup(groupId, groupName, members).subscribe(new Observer<ResultEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
                view.hideProgress();
            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                view.showProgress();
                // Only result code 0 calls onGroupReset. Any other code ends after showProgress
                // with no message.
                if (resultEntity.code == 0) {
                    view.onGroupReset();
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showProgress();
                view.showErrorMessage(e.getMessage());
                LogUtil.logInfo(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Class code, group name and members are handed to createGroup in the same order.
     */
    public void removeStudentFromGroup(String classCode, String groupName, String members) {
        groupService.createGroup(classCode, groupName, members).subscribe(new Observer<ResultEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
                view.hideProgress();
            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                view.showProgress();
                // Only result code 0 calls showGroupEmpty. Any other code ends after showProgress
                // with no message.
                if (resultEntity.code == 0) {
                    view.showGroupEmpty();
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showProgress();
                view.showErrorMessage(e.getMessage());
                LogUtil.logInfo(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
