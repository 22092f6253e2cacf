/*
 * Holds one test history row: level, start and end dates mapped from snake_case keys, an int role,
 * a time range and a label.
 */
package raz.talcloud.razcommonlib.entity;

import com.google.gson.annotations.SerializedName;

public class StuTestHistoryEntity {
    public String level;
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("end_time")
    public String endTime;
    public int role;
    public String time;//时间区间
    public String name;//标签

}
