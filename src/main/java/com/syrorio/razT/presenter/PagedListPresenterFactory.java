/*
 * Builds PagedListPresenter instances for Dagger through the no-argument constructor, from get()
 * or the static create(), with neither service set.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class PagedListPresenterFactory implements Factory<PagedListPresenter> {
    @Override
    public PagedListPresenter get() {
        return new PagedListPresenter();
    }

    public static PagedListPresenter create() {
        return new PagedListPresenter();
    }
}
