/*
 * Sends two account edits through ApiRepository and reports to an EditorView. Each call returns at
 * once without a view, calls hideProgress before the request and showProgress first in both
 * callbacks. A response with code 0 counts as success; any other code, or a failure, shows the
 * server or exception message, falling back to fixed text when that message is empty.
 */
package com.syrorio.razT.presenter;

import android.text.TextUtils;

import com.syrorio.razT.data.ApiRepository;
import com.syrorio.razT.view.EditorView;

import javax.inject.Inject;

public class UserInfoPresenter extends BasePresenter<EditorView> {

    @Inject
    ApiRepository apiRepository;

    @Inject
    UserInfoPresenter() {}

    /**
     * On success only hideEditor is called; the new name is not passed back to the view.
     */
    public void changeUsername(String schoolId, String password, String username) {
        if (view == null) {
            return;
        }
        this.view.hideProgress();
        disposables.add(apiRepository.updateStudentName(schoolId, password, username)
                .subscribe(entity -> {
                    view.showProgress();
                    if (entity.code == 0) {
                        view.hideEditor();
                    } else {
                        view.showErrorMessage(
                                TextUtils.isEmpty(entity.message) ? "修改用户名失败" : entity.message);
                    }
                }, error -> {
                    view.showProgress();
                    view.showErrorMessage(TextUtils.isEmpty(error.getMessage()) ? "修改用户名失败"
                            : error.getMessage());
                }));
    }

    public void resetPassword(String userName, String password) {
        if (view == null) {
            return;
        }
        this.view.hideProgress();
        // Both arguments go to joinClass; on code 0 the returned data, cast to String, is handed
        // to showEditorError.
        disposables.add(apiRepository.joinClass(userName, password)
                .subscribe(entity -> {
                    view.showProgress();
                    if (entity.code == 0) {
                        view.showEditorError((String) entity.data);
                    } else {
                        view.showErrorMessage(
                                TextUtils.isEmpty(entity.message) ? "重置密码失败" : entity.message);
                    }
                }, error -> {
                    view.showProgress();
                    view.showErrorMessage(TextUtils.isEmpty(error.getMessage()) ? "重置密码失败"
                            : error.getMessage());
                }));
    }

}
