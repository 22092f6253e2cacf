package com.syrorio.razT.view;

import java.util.List;

import raz.talcloud.razcommonlib.entity.CommendBookSummaryEntity;
import raz.talcloud.razcommonlib.entity.FinishedStudentEntity;

/**
 * Summary and finished-student callbacks on top of BaseView's screen states.
 */
public interface RecommendBookView extends BaseView {

    void showBookSummary(CommendBookSummaryEntity book);

    void showFinishedStudents(List<FinishedStudentEntity> students);
}
