package com.syrorio.razT.view;

import raz.talcloud.razcommonlib.db.TeacherEntity;

/**
 * Teacher info, empty, selection and refresh callbacks, plus message calls.
 */
public interface TeacherProfileView extends MessageView {

    /**
     * 显示当前的老师的基本信息
     *
     * @param teacherEntity
     */
    void showTeacherInfo(TeacherEntity teacherEntity);

    /**
     * 显示当前的老师列表为空
     */
    void showTeacherEmpty();

    void selectTeacher(int position);

    void refreshTeacher();
}
