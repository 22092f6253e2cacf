/*
 * Builds TaskPresenter through its no-argument constructor; get returns a new instance on every
 * call and injects no fields.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class TaskPresenterFactory implements Factory<TaskPresenter> {
    public static TaskPresenter create() {
        return new TaskPresenter();
    }

    @Override
    public TaskPresenter get() {
        return create();
    }
}
