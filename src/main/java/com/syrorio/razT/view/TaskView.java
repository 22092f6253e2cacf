/*
 * Declares task methods for an empty state, a count as an int, and the task list.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.talcloud.razcommonlib.entity.TaskEntity;

public interface TaskView extends BaseView {
    void showEmptyTasks();

    void showTaskCount(int size);

    void showTasks(List<TaskEntity> taskEntityList);
}
