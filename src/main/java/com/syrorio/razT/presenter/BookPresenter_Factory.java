/*
 * Creates a BookPresenter with its no-argument constructor on each get call and sets none of its
 * fields.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class BookPresenter_Factory implements Factory<BookPresenter> {

    @Override
    public BookPresenter get() {
        return newInstance();
    }

    public static BookPresenter newInstance() {
        return new BookPresenter();
    }
}
