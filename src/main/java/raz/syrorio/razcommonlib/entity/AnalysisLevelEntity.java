/*
 * Pairs a StudentLevelEntity title with a list of StudentAnalysisEntity rows, as plain public
 * fields with no logic.
 */
package raz.syrorio.razcommonlib.entity;

import raz.talcloud.razcommonlib.entity.StudentAnalysisEntity;
import raz.talcloud.razcommonlib.entity.StudentLevelEntity;

import java.util.List;

public class AnalysisLevelEntity {

    public List<StudentAnalysisEntity> list;
    public StudentLevelEntity title;
}
