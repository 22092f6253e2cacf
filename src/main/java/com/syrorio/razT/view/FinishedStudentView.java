/*
 * Shows the students who finished, on top of the common page states.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.syrorio.razcommonlib.entity.FinishedStudentEntity;

public interface FinishedStudentView extends BaseView {
    void showFinishedList(List<FinishedStudentEntity> students);
}
