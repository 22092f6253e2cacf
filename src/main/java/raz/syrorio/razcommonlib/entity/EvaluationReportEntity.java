package raz.syrorio.razcommonlib.entity;

import com.google.gson.q.c_2;

import java.util.List;

public class EvaluationReportEntity {

    @c_2("base_data")
    public List<ReportCurtEntity> reportCurtList ;
    @c_2("grade_info")
    public List<ManagerGradeEntity> gradeInfoList ;

}
