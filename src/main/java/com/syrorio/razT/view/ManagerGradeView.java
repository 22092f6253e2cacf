/*
 * Declares methods for manager grade lists, publish success, warnings and a start-end time range
 * passed as boxed Longs.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.syrorio.razcommonlib.entity.ManagerGradeEntity;

public interface ManagerGradeView extends MessageView {

    void showManagerGrades(List<ManagerGradeEntity> list);

    void onPublishSuccess();

    void showWarning(String error);

    void onTimeSelected(Long start, Long end);
}
