/*
 * Dagger factory for StudentPresenter2; get and create each construct a new presenter on every
 * call.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class StudentPresenterFactory implements Factory<StudentPresenter2> {
    @Override
    public StudentPresenter2 get() {
        return new StudentPresenter2();
    }

    public static StudentPresenter2 create() {
        return new StudentPresenter2();
    }

}
