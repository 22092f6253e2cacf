/*
 * Shows a list of students over the common page states.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.talcloud.razcommonlib.entity.StudentEntity;

public interface StudentListView extends BaseView {
    void showStudentList(List<StudentEntity> students);
}
