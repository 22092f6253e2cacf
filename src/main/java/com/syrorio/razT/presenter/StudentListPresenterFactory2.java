package com.syrorio.razT.presenter;

import dagger.a.b_2;

/**
 * Builds with new; the injected fields stay unset until member injection runs.
 */
public final class StudentListPresenterFactory2 implements b_2<StudentListPresenter2> {
    public static StudentListPresenter2 create() {
        return new StudentListPresenter2();
    }
}
