/*
 * Models a class level-test report from JSON: level columns with student counts, the highest
 * value, and per-level student groups that each list student reports.
 */
package raz.syrorio.razcommonlib.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassTestReportEntity {

    @SerializedName("level_list")
    public List<LevelColumn> levelList ;
    /**
     * Has no SerializedName, so Gson reads the key highest as it is.
     */
    public int highest ;
    @SerializedName("level_info")
    public List<LevelStudent> levelInfo ;
    public String title ;

    /**
     * Static nested, so Gson can create it without an enclosing report instance; the same holds
     * for LevelStudent and StudentReport.
     */
    public static class LevelColumn {
        @SerializedName("level_name")
        public String levelName ;
        @SerializedName("student_num")
        public int studentNum ;
    }

    public static class LevelStudent {

        public String level ;
        public String ratio ;
        @SerializedName("student_num")
        public int studentNum ;
        @SerializedName("student_info")
        public List<StudentReport> studentInfo ;

    }

    public static class StudentReport {
        @SerializedName("student_username")
        public String studentUsername ;
        @SerializedName("student_name")
        public String studentName ;
        @SerializedName("highest_level")
        public String highestLevel ;
        @SerializedName("now_level")
        public String nowLevel ;
        public String pic ;
    }


}
