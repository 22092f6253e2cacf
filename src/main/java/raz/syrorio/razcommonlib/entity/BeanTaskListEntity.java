package raz.syrorio.razcommonlib.entity;

import com.google.gson.q.c_2;

import java.util.List;

public class BeanTaskListEntity {

    @c_2("month_score")
    public int monthScore;
    @c_2("wait_to_get_bean")
    public int waitToGetBean;
    @c_2("receive_medal")
    public int receiveMedal;
    @c_2("un_receive_medal")
    public int unReceiveMedal;
    @c_2("bean_total")
    public int beanTotal;

    @c_2("bean_task_list")
    public List<BeanTaskCategoryEntity> beanTaskList;

}
