/*
 * Builds ClassListPresenter instances for Dagger through the no-argument constructor, from get()
 * or the static create(), with no fields injected here.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class ClassListPresenterFactory implements Factory<ClassListPresenter> {
    @Override
    public ClassListPresenter get() {
        return new ClassListPresenter();
    }

    public static ClassListPresenter create() {
        return new ClassListPresenter();
    }
}
