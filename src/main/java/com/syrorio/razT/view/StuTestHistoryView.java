/*
 * Shows a student's test history list with a label string for the current month.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.talcloud.razcommonlib.entity.StuTestHistoryEntity;

public interface StuTestHistoryView extends BaseView {

    void showTestHistory(String thisMonth, List<StuTestHistoryEntity> examHistoryEntities);
}
