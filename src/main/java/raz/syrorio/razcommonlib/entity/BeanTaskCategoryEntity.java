package raz.syrorio.razcommonlib.entity;

import com.google.gson.q.c_2;

import java.util.List;

public class BeanTaskCategoryEntity {

    @c_2("task_type")
    public int taskType ;
    @c_2("task_category")
    public String taskCategory ;
    @c_2("task_list")
    public List<BeanTaskEntity> taskList ;

}
