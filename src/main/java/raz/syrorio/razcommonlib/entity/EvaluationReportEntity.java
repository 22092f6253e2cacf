/*
 * Holds a ReportCurtEntity list and a ManagerGradeEntity list, which Gson fills from the base_data
 * and grade_info keys.
 */
package raz.syrorio.razcommonlib.entity;

import raz.talcloud.razcommonlib.entity.ReportCurtEntity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EvaluationReportEntity {

    @SerializedName("base_data")
    public List<ReportCurtEntity> reportCurtList ;
    @SerializedName("grade_info")
    public List<ManagerGradeEntity> gradeInfoList ;

}
