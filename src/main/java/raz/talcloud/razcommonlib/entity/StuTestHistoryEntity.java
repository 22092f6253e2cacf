package raz.talcloud.razcommonlib.entity;

import com.google.gson.q.c_2;

public class StuTestHistoryEntity {
    public String level;
    /**
     * startTime and endTime hold dates as text, as in the paging sample.
     */
    @c_2("start_time")
    public String startTime;
    @c_2("end_time")
    public String endTime;
    public int role;
    public String time;//时间区间
    public String name;//标签

}
