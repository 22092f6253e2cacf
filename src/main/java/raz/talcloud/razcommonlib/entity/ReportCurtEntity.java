package raz.talcloud.razcommonlib.entity;

import com.google.gson.q.c_2;

/**
 * id is held as text although the sample value is 0.
 */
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
    @c_2("start_time")
    public String startTime;
    /**
     * end_time carries 23:59:59, so the range covers its whole last day.
     */
    @c_2("end_time")
    public String endTime;
    @c_2("is_show_info")
    public int isShowInfo;
    @c_2("school_name")
    public String schoolName;
    @c_2("grade_name")
    public String gradeName;
    @c_2("class_name")
    public String className;
}
