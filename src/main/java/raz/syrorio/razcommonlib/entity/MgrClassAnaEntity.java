/*
 * Carries per-class analysis rows for one grade. Gson SerializedName annotations map the
 * snake_case JSON keys onto camelCase fields.
 */
package raz.syrorio.razcommonlib.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MgrClassAnaEntity {

    /**
     * grade has no annotation, so it binds to the JSON key with the same name.
     */
    public String grade;
    @SerializedName("class_overview")
    public List<MgrClassOverview> classOverviewList;

    public static class MgrClassOverview {
        @SerializedName("class_code")
        public String classCode;//班级编码

        @SerializedName("class_name")
        public String className;//班级名

        @SerializedName("read_score")
        public int readScore;//阅读分数

        @SerializedName("read_count")
        public int readCount;//阅读次数

        @SerializedName("word_count")
        public int wordCount;//单词量

        @SerializedName("quiz_rate")
        public int quizRate;//正确率
    }
}
