/*
 * Holds one test-history record that Gson fills from snake_case JSON keys via @SerializedName;
 * fields without the annotation use their Java names as keys.
 */
package raz.syrorio.razcommonlib.entity;

import com.google.gson.annotations.SerializedName;

public class TestHistoryEntity {
    public String name;
    @SerializedName("class_code")
    public String classCode;
    @SerializedName("target_name")
    public String targetName;
    public int role; //1学生 2老师 3管理员
    /**
     * Both counts default to 0 when the JSON omits them.
     */
    @SerializedName("finish_sum")
    public int finishSum;
    @SerializedName("total_sum")
    public int totalSum;
    @SerializedName("group_id")
    public String groupId;
    @SerializedName("report_id")
    public String reportId;
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("end_time")
    public String endTime;
}
