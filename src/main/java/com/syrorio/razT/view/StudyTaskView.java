/*
 * StudyInfoPresenter feeds this view: task pages go to showTasks only when non-empty, while the
 * medal summary goes to showMedalInfo and the study header to showStudyDetail only when non-null.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.syrorio.razcommonlib.entity.StuMedalInfoEntity;
import raz.talcloud.razcommonlib.entity.StudentStudyInfoEntity;
import raz.talcloud.razcommonlib.entity.TaskEntity;

public interface StudyTaskView extends BaseView {

    /**
     * 显示完成的任务列表
     *
     * @param taskEntities
     */
    void showTasks(List<TaskEntity> taskEntities);

    /**
     * 显示学生的获得的勋章的基本信息
     *
     * @param medalInfo
     */
    void showMedalInfo(StuMedalInfoEntity medalInfo);

    /**
     * 显示学生的学习头部信息
     *
     * @param infoEntity
     */
    void showStudyDetail(StudentStudyInfoEntity infoEntity);
}
