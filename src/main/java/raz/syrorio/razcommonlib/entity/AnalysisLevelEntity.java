package raz.syrorio.razcommonlib.entity;

import java.util.List;

public class AnalysisLevelEntity {

    public List<StudentAnalysisEntity> list;
    public StudentLevelEntity title;
}
