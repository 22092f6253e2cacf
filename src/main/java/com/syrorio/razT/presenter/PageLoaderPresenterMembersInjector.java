package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;

import dagger.MembersInjector;

/**
 * Writes PageLoaderPresenter's api field directly.
 */
public final class PageLoaderPresenterMembersInjector
        implements MembersInjector<PageLoaderPresenter> {

    public static void injectApi(PageLoaderPresenter instance, BookService api) {
        instance.api = api;
    }

    @Override
    public void injectMembers(PageLoaderPresenter instance) {
        // Fields are set through the static inject methods.
    }
}
