/*
 * Puts a BookService into SearchPresenter.repository for Dagger. injectMembers takes one service
 * from the provider on each call and passes it to the static injectApi, which does the assignment
 * and can also be called directly with a known service.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountPresenterInjector implements MembersInjector<SearchPresenter> {
    private final Provider<BookService> apiServiceProvider;

    public AccountPresenterInjector(Provider<BookService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(SearchPresenter instance) {
        injectApi((SearchPresenter) instance, apiServiceProvider.get());
    }

    public static void injectApi(SearchPresenter instance, BookService apiService) {
        instance.repository = apiService;
    }
}
