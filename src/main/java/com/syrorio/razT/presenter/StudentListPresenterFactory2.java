/*
 * Builds StudentListPresenter2 through its no-argument constructor; get returns a new instance on
 * every call and injects no fields.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class StudentListPresenterFactory2 implements Factory<StudentListPresenter2> {
    public static StudentListPresenter2 create() {
        return new StudentListPresenter2();
    }

    @Override
    public StudentListPresenter2 get() {
        return create();
    }
}
