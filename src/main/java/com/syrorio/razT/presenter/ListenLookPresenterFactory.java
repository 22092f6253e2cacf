/*
 * Creates a new ListenLookPresenter on each get call, with its api and listenLookDao fields left
 * unset.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class ListenLookPresenterFactory implements Factory<ListenLookPresenter> {

    @Override
    public ListenLookPresenter get() {
        return create();
    }

    public static ListenLookPresenter create() {
        return new ListenLookPresenter();
    }
}
