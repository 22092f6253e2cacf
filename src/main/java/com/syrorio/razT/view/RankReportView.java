/*
 * Delivers ReportCurtEntity lists, a report error and a ManagerGradeEntity ranking list, the same
 * entity type ManagerGradeView receives.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.syrorio.razcommonlib.entity.ManagerGradeEntity;
import raz.talcloud.razcommonlib.entity.ReportCurtEntity;

public interface RankReportView extends BaseView {
    void showReportList(List<ReportCurtEntity> curtList);

    void showReportError(String error);

    void showManagerRank(List<ManagerGradeEntity> list);
}
