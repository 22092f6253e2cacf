/*
 * Shows student overview entries, with its own empty callback besides BaseView's empty state.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.talcloud.razcommonlib.entity.StudentOverviewEntity;

public interface StudentOverviewView extends BaseView {

    /**
     * 显示学生概览
     *
     * @param entity
     */
    void showStudentOverview(List<StudentOverviewEntity> entity);

    void showStudentOverviewEmpty();
}
