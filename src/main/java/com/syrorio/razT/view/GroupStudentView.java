/*
 * Delivers group students, signals an empty group and reports a group reset, extending
 * ProgressView.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.syrorio.razcommonlib.entity.GroupStudentEntity;

public interface GroupStudentView extends ProgressView {

    void showGroupStudents(List<GroupStudentEntity> groupStudent);

    void showGroupEmpty();

    void onGroupReset();
}
