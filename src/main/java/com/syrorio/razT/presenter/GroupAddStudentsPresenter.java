/*
 * Turns a class's level-grouped student list into one flat list for an ItemListView. It places a
 * level header item before each level's students and marks the students named in a comma-separated
 * selection as selected. The request is tracked through disposables from onSubscribe, and the
 * finished list goes to showItems in a single call.
 */
package com.syrorio.razT.presenter;

import android.text.TextUtils;

import com.syrorio.razT.data.ClassGroupService;
import com.syrorio.razT.view.ItemListView;
import com.syrorio.razT.ui.bean.PairCodes;
import com.syrorio.app.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.GroupStudentLevelEntity;
import raz.talcloud.razcommonlib.entity.StudentGroupAndLevelInfoEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

public class GroupAddStudentsPresenter extends BasePresenter<ItemListView> {
    @Inject
    ClassGroupService classGroupService;

    @Inject
    GroupAddStudentsPresenter() {

    }

    public void loadGroupStudentList(String classCode,String usernames) {
        // A null or empty classCode returns before any request, so the view receives no callback at
        // all.
        if (TextUtils.isEmpty(classCode)) {
            return;
        }

        // Every callback uses the view without a null check, so a view must be attached before
        // this is called.
        classGroupService.getGroupLevelInfo(classCode)
                .subscribe(new Observer<ResultEntity<List<StudentGroupAndLevelInfoEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // showNetworkError runs as soon as the subscription starts, before any
                        // data arrives.
                        disposables.add(d);
                        view.showNetworkError();
                    }

                    @Override
                    public void onNext(ResultEntity<List<StudentGroupAndLevelInfoEntity>> result) {
                        view.dismissDialog();
                        view.showEmptyState();
                        // Only a zero code with a non-empty list builds items. A non-zero code,
                        // null data or an empty list calls showLoading instead, after
                        // dismissDialog and showEmptyState have already run.
                        if (result.code == 0 && result.data != null && result.data.size() > 0 ) {
                            List<StudentGroupAndLevelInfoEntity> list = result.data;
                            ArrayList<PairCodes> items = new ArrayList<>();
                            int index = 0;
                            // Levels that are null or have a null student_list are skipped. A
                            // level with an empty list adds no header either, because the header
                            // is added only at j == 0.
                            for (int i = 0; i < list.size(); i++) {
                                StudentGroupAndLevelInfoEntity levelInfo = list.get(i);
                                if (levelInfo == null || levelInfo.student_list == null) {
                                    continue;
                                }
                                for (int j = 0; j < levelInfo.student_list.size(); j++) {
                                    // A level header goes before the first student of each level
                                    if (j == 0) {
                                        // index holds the header's position in items, and every
                                        // student of that level stores it in levelIndex. Example:
                                        // level A with two students and level B with one give
                                        // items [A, a1, a2, B, b1], so a1 and a2 get 0 and b1 gets
                                        // 3.
                                        index = items.size();
                                        items.add(new PairCodes(PairCodes.Companion.getLevelType(), new GroupStudentLevelEntity(levelInfo.level,false)));
                                    }
                                    levelInfo.student_list.get(j).level = levelInfo.level;
                                    levelInfo.student_list.get(j).name = levelInfo.student_list.get(j).name;
                                    levelInfo.student_list.get(j).levelIndex = index;
                                    // A student is selected when their student_username appears
                                    // in usernames as a whole entry, not as part of a longer name.
                                    // A null usernames selects no one.
                                    levelInfo.student_list.get(j).is_select = (usernames!=null && containsId(usernames, levelInfo.student_list.get(j).student_username));
                                    // username is set to the same value as student_username.
                                    levelInfo.student_list.get(j).username = levelInfo.student_list.get(j).student_username;
                                    items.add(new PairCodes(PairCodes.Companion.getStudentType(), levelInfo.student_list.get(j)));
                                }
                            }
                            view.showItems(items);
                        }else{
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.dismissDialog();
                        view.hideLoading();
                        view.showErrorMessage(t.getMessage());
                        LogUtil.logInfo("------Throwable---" + t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * split keeps spaces and drops trailing empty entries. With "u1, u2" the second entry is "
     * u2", so "u2" does not match while "u1" does.
     */
    private static boolean containsId(String usernames, String username) {
        return Arrays.asList(usernames.split(",")).contains(username);
    }

}
