/*
 * Top-level bean task payload holding monthly and total counters plus the tasks grouped into
 * BeanTaskCategoryEntity categories, each with its BeanTaskEntity items; every field is mapped
 * from a snake_case key.
 */
package raz.syrorio.razcommonlib.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BeanTaskListEntity {

    @SerializedName("month_score")
    public int monthScore;
    @SerializedName("wait_to_get_bean")
    public int waitToGetBean;
    @SerializedName("receive_medal")
    public int receiveMedal;
    @SerializedName("un_receive_medal")
    public int unReceiveMedal;
    @SerializedName("bean_total")
    public int beanTotal;

    @SerializedName("bean_task_list")
    public List<BeanTaskCategoryEntity> beanTaskList;

}
