/*
 * Models one test's report as Gson parses it: summary figures at the top, then a list of levels,
 * each with its own rate, student count and the students in it. Scores, rates and times arrive as
 * strings, so callers must parse them before doing arithmetic.
 */
package raz.syrorio.razcommonlib.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestOnceReportEntity {
    @SerializedName("quiz_rate")
    public String quizRate;
    @SerializedName("read_score")
    public String readScore;
    @SerializedName("avg_time")
    public String avgTime;
    public int total;
    @SerializedName("finish_num")
    public int finishNum;
    public List<ReportLevel> data;

    public static class ReportLevel {
        public String level;
        public String rate;
        @SerializedName("student_num")
        public int studentNum;
        @SerializedName("student_list")
        public List<ReportStudentInfo> studentList;
    }

    public static class ReportStudentInfo {
        public String name;
        public String pic;
        @SerializedName("test_time")
        public String testTime;
        @SerializedName("read_score")
        public String readScore;
        @SerializedName("quiz_rate")
        public String quizRate;
    }
}
