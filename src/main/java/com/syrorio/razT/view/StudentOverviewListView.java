/*
 * Shows a list of student overview entries over the common page states.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.talcloud.razcommonlib.entity.StudentOverviewEntity;

public interface StudentOverviewListView extends BaseView {

    /**
     * 显示学生概览列表
     *
     * @param data
     */
    void showStudentOverviewList(List<StudentOverviewEntity> data);
}
