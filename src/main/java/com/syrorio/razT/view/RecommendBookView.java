/*
 * Shows a recommended book's summary and the students who finished it, over the common page
 * states.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.syrorio.razcommonlib.entity.CommendBookSummaryEntity;
import raz.syrorio.razcommonlib.entity.FinishedStudentEntity;

public interface RecommendBookView extends BaseView {

    void showBookSummary(CommendBookSummaryEntity book);

    void showFinishedStudents(List<FinishedStudentEntity> students);
}
