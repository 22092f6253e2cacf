/*
 * Builds MaterialBooksPresenter instances for Dagger through the no-argument constructor, from
 * get() or the static create(), leaving bookRepository unset.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class MaterialBooksPresenterFactory implements Factory<MaterialBooksPresenter> {
    @Override
    public MaterialBooksPresenter get() {
        return new MaterialBooksPresenter();
    }

    public static MaterialBooksPresenter create() {
        return new MaterialBooksPresenter();
    }
}
