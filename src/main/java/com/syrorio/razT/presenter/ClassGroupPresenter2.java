/*
 * Presenter that sends class-group delete and list requests through the injected ClassGroupService
 * and routes each RxJava callback to the attached ClassGroupListView. Both methods subscribe with
 * an anonymous Observer whose Disposable is added to the inherited disposables container as soon
 * as onSubscribe fires. Neither method checks view for null, so a view must be attached before
 * calling them and stay attached while responses arrive.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ClassGroupService;
import com.syrorio.razT.view.ClassGroupListView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.ClassGroupEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

public class ClassGroupPresenter2 extends BasePresenter<ClassGroupListView> {

    /**
     * Assigned by field injection, not by the constructor; it stays null until injected.
     */
    @Inject
    ClassGroupService klassRepository;

    @Inject
    ClassGroupPresenter2() { }


    /**
     * Deletes the group with the given id; a result whose code is 0 makes the view show its
     * empty-group state, and any other code leads only to the showProgress call.
     */
    public void removeClass(String klassId) {
        klassRepository.deleteGroup(klassId).subscribe(new Observer<ResultEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering here lets the shared container dispose this request along with the
                // presenter's other subscriptions.
                disposables.add(d);

                view.hideProgress();
            }

            @Override
            public void onNext(ResultEntity value) {
                view.showProgress();
                // Only code 0 reaches showClassGroupEmpty; for example, code 1 just returns after
                // showProgress.
                if (value.code == 0) {
                    view.showClassGroupEmpty();
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showProgress();
                // Throwable.getMessage may be null, and that null is passed on unchanged.
                view.showErrorMessage(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests groups for klassId with a fixed second argument of 0 and passes a non-null data
     * list to the view; a null list is ignored.
     */
    public void loadClassGroups(String klassId) {
        klassRepository.getClassGroups(klassId, 0).subscribe(new Observer<ResultEntity<List<ClassGroupEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
                view.hideProgress();
            }

            @Override
            public void onNext(ResultEntity<List<ClassGroupEntity>> value) {
                view.showProgress();
                if (value.data != null) {
                    view.showClassGroupList(value.data);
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
}
