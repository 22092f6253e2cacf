/*
 * Shows a manager's class analysis list over the common page states.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.syrorio.razcommonlib.entity.MgrClassAnaEntity;

public interface MgrClassAnalysisView extends BaseView {
    void showMgrClassAnalysis(List<MgrClassAnaEntity> analysis);
}
