/*
 * Delivers IntoStudentEntity items, plus a no-argument method for a successful transfer.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.syrorio.razcommonlib.entity.IntoStudentEntity;

public interface IntoStudentView extends ProgressView {
    void showIntoStudents(List<IntoStudentEntity> intoStudentEntityList);

    void onTransferSuccess();
}
