/*
 * Hands one BeanTaskListEntity to the implementing view.
 */
package com.syrorio.razT.view;

import raz.syrorio.razcommonlib.entity.BeanTaskListEntity;

public interface TaskListView extends BaseView {
    void showTaskList(BeanTaskListEntity entity);
}
