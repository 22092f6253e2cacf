/*
 * Builds BookDetailPresenter2 through its no-argument constructor; every get call returns a new
 * instance with none of its fields set.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class BookDetailPresenter2_Factory implements Factory<BookDetailPresenter2> {

    @Override
    public BookDetailPresenter2 get() {
        return newInstance();
    }

    public static BookDetailPresenter2 newInstance() {
        return new BookDetailPresenter2();
    }
}
