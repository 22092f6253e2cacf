/*
 * Builds BookChPresenter instances for Dagger through the no-argument constructor, from get() or
 * the static create(), with no fields injected here.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class BookChPresenterFactory implements Factory<BookChPresenter> {
    @Override
    public BookChPresenter get() {
        return new BookChPresenter();
    }

    public static BookChPresenter create() {
        return new BookChPresenter();
    }
}
