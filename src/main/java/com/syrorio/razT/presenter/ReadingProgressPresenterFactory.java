/*
 * Builds ReadingProgressPresenter instances for Dagger through the package-private constructor,
 * from get() or the static create(), leaving userService unset.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class ReadingProgressPresenterFactory implements Factory<ReadingProgressPresenter> {
    @Override
    public ReadingProgressPresenter get() {
        return new ReadingProgressPresenter();
    }

    public static ReadingProgressPresenter create() {
        return new ReadingProgressPresenter();
    }
}
