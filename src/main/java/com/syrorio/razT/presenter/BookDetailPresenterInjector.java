/*
 * Puts a BookService into ReadCommitPresenter.repository for Dagger. injectMembers takes one
 * service from the provider on each call and passes it to the static injectApi, which does the
 * assignment and can also be called directly with a known service.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookDetailPresenterInjector implements MembersInjector<ReadCommitPresenter> {
    private final Provider<BookService> apiServiceProvider;

    public BookDetailPresenterInjector(Provider<BookService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(ReadCommitPresenter instance) {
        injectApi((ReadCommitPresenter) instance, apiServiceProvider.get());
    }

    public static void injectApi(ReadCommitPresenter instance, BookService apiService) {
        instance.repository = apiService;
    }
}
