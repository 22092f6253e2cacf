package com.syrorio.razT.presenter;

import dagger.a.b_2;

/**
 * Builds with new; the injected fields stay unset until member injection runs.
 */
public final class TaskPresenterFactory implements b_2<TaskPresenter> {
    public static TaskPresenter create() {
        return new TaskPresenter();
    }
}
