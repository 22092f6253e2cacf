/*
 * Shows a manager's grade analysis list over the common page states.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.talcloud.razcommonlib.entity.MgrGradeAnaEntity;

public interface MgrGradeAnalysisView extends BaseView {
    void showGradeAnalysis(List<MgrGradeAnaEntity> grades);
}
