/*
 * Describes a report period and the school, grade and class it belongs to; SerializedName maps the
 * snake_case keys to camelCase fields.
 */
package raz.talcloud.razcommonlib.entity;

import com.google.gson.annotations.SerializedName;

public class ReportCurtEntity {
    /**
     * id : 0
     * date : 2017-11-01
     * start_time : 2017-11-01 00:00:00
     * end_time : 2017-11-06 23:59:59
     * is_show_info : 1
     * school_name : 纳尔法大学
     * grade_name : 小一年级
     * class_name : 一班
     */
    public String id;
    public String date;
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("end_time")
    public String endTime;
    /**
     * This is an int flag (1 in the sample), unlike every other field here, which are all strings,
     * including id and the dates.
     */
    @SerializedName("is_show_info")
    public int isShowInfo;
    @SerializedName("school_name")
    public String schoolName;
    @SerializedName("grade_name")
    public String gradeName;
    @SerializedName("class_name")
    public String className;
}
