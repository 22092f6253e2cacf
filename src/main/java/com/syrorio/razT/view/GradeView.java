/*
 * Declares grade methods for full entities or names only, loading show and hide, empty and retry
 * states, and a flag-plus-message result.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.syrorio.razcommonlib.entity.GradeEntity;

public interface GradeView extends ProgressView {
    void showGrades(List<GradeEntity> gradeList);

    void hideGradeLoading();

    void showGradeLoading();

    void showGradeEmpty();

    void showGradeRetry();

    void showGradeNames(List<String> gradeNames);

    void showGradeResult(boolean isSuccess, String msg);
}
