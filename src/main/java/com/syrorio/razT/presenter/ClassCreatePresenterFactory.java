/*
 * Builds StudentPresenter instances for Dagger through the no-argument constructor, from get() or
 * the static create(), with no fields injected here.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class ClassCreatePresenterFactory implements Factory<StudentPresenter> {
    @Override
    public StudentPresenter get() {
        return new StudentPresenter();
    }

    public static StudentPresenter create() {
        return new StudentPresenter();
    }
}
