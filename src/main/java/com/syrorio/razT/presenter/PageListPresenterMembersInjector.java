/*
 * Assigns the api field of a PageListPresenter through injectApi. injectMembers changes nothing,
 * so injectApi has to be called directly.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;

import dagger.MembersInjector;

public final class PageListPresenterMembersInjector implements MembersInjector<PageListPresenter> {

    public static void injectApi(PageListPresenter instance, BookService api) {
        instance.api = api;
    }

    @Override
    public void injectMembers(PageListPresenter instance) {
        // Fields are set through the static inject methods.
    }
}
