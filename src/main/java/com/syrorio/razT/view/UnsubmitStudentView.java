/*
 * Shows students who have not submitted, and shows or hides a dedicated empty view.
 */
package com.syrorio.razT.view;

import raz.syrorio.razcommonlib.entity.UnsubmitStuEntity;

public interface UnsubmitStudentView extends BaseView {
    void showUnsubmitStudent(UnsubmitStuEntity data);

    void showUnsubmitEmpty();

    /**
     * 隐藏未提交的空视图
     */
    void hideUnsubmitEmpty();
}
