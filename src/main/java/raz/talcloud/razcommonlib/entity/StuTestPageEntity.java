/*
 * Wraps one page of results with total, per_page, current_page, history_top and the items as
 * List<T>; Gson needs the full generic type to build T elements.
 */
package raz.talcloud.razcommonlib.entity;

import java.util.List;

public class StuTestPageEntity<T> {

    /**
     * total : 4
     * per_page : 10
     * current_page : 1
     * history_top :
     * data : [{"role":"等级备份","time":"2018-03-15 15:35:27 ","name":"第6级","start_time":"2018-03-09","end_time":"2018-03-15"},{"role":"等级备份","time":"2018-03-13 21:32:03 ","name":"第5级","start_time":"2018-03-09","end_time":"2018-03-15"}]
     */

    public int total;
    public int per_page;
    public int current_page;
    public String history_top;
    public List<T> data;
}
