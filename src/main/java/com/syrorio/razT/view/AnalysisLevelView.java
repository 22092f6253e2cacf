/*
 * View contract for listing analysis levels; progress and message callbacks are inherited.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.syrorio.razcommonlib.entity.AnalysisLevelEntity;

public interface AnalysisLevelView extends ProgressView {
    void showAnalysisLevels(List<AnalysisLevelEntity> analysisLevelEntities);
}
