package raz.syrorio.razcommonlib.entity;

import com.google.gson.q.c_2;

import java.util.List;

/**
 * Class analysis for one grade, with one overview entry per class.
 */
public class MgrClassAnaEntity {

    public String grade;
    @c_2("class_overview")
    public List<MgrClassOverview> classOverviewList;

    public static class MgrClassOverview {
        @c_2("class_code")
        public String classCode;//班级编码

        @c_2("class_name")
        public String className;//班级名

        @c_2("read_score")
        public int readScore;//阅读分数

        @c_2("read_count")
        public int readCount;//阅读次数

        @c_2("word_count")
        public int wordCount;//单词量

        /**
         * An int, so this field holds only whole numbers.
         */
        @c_2("quiz_rate")
        public int quizRate;//正确率
    }
}
