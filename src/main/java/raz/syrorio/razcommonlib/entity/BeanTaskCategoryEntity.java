/*
 * Groups BeanTaskEntity items under one category, with Gson mapping the snake_case keys task_type,
 * task_category and task_list onto the camelCase fields.
 */
package raz.syrorio.razcommonlib.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BeanTaskCategoryEntity {

    @SerializedName("task_type")
    public int taskType ;
    @SerializedName("task_category")
    public String taskCategory ;
    @SerializedName("task_list")
    public List<BeanTaskEntity> taskList ;

}
