package com.syrorio.razT.presenter;

import dagger.internal.Factory;

/**
 * Builds a new PageLoaderPresenter on every get() without arguments.
 */
public final class PageLoaderPresenterFactory implements Factory<PageLoaderPresenter> {

    @Override
    public PageLoaderPresenter get() {
        return create();
    }

    public static PageLoaderPresenter create() {
        return new PageLoaderPresenter();
    }
}
