/*
 * Creates a new PageListPresenter on each get call, with api left for the members injector.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class PageListPresenterFactory implements Factory<PageListPresenter> {

    @Override
    public PageListPresenter get() {
        return create();
    }

    public static PageListPresenter create() {
        return new PageListPresenter();
    }
}
