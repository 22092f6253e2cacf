/*
 * Builds ClassOverviewPresenter instances for Dagger through the no-argument constructor, from
 * get() or the static create(), leaving classApi unset.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class ClassOverviewPresenterFactory implements Factory<ClassOverviewPresenter> {
    @Override
    public ClassOverviewPresenter get() {
        return new ClassOverviewPresenter();
    }

    public static ClassOverviewPresenter create() {
        return new ClassOverviewPresenter();
    }
}
