/*
 * Dagger factory for TaskListPresenter: each get call builds a new instance through newInstance,
 * with no fields injected.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class TaskListPresenter_Factory implements Factory<TaskListPresenter> {
  @Override
  public TaskListPresenter get() {
    return newInstance();
  }

  public static TaskListPresenter newInstance() {
    return new TaskListPresenter();
  }
}
