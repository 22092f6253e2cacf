/*
 * Creates a new UnsubmittedStudentPresenter on each get call through the no-argument constructor,
 * leaving api unset.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class UnsubmittedStudentPresenterFactory implements Factory<UnsubmittedStudentPresenter> {

    @Override
    public UnsubmittedStudentPresenter get() {
        return create();
    }

    public static UnsubmittedStudentPresenter create() {
        return new UnsubmittedStudentPresenter();
    }
}
