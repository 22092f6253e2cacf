package raz.syrorio.razcommonlib.entity;

import com.google.gson.q.c_2;

import java.util.List;

public class ClassTestReportEntity {

    @c_2("level_list")
    public List<LevelColumn> levelList ;
    public int highest ;
    @c_2("level_info")
    public List<LevelStudent> levelInfo ;
    public String title ;

    /**
     * Static nested classes, so they can be created without an outer ClassTestReportEntity.
     */
    public static class LevelColumn {
        @c_2("level_name")
        public String levelName ;
        @c_2("student_num")
        public int studentNum ;
    }

    public static class LevelStudent {

        public String level ;
        public String ratio ;
        @c_2("student_num")
        public int studentNum ;
        @c_2("student_info")
        public List<StudentReport> studentInfo ;

    }

    public static class StudentReport {
        @c_2("student_username")
        public String studentUsername ;
        @c_2("student_name")
        public String studentName ;
        @c_2("highest_level")
        public String highestLevel ;
        @c_2("now_level")
        public String nowLevel ;
        public String pic ;
    }


}
