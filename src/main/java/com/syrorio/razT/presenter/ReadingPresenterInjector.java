/*
 * Puts a BookService into PhonicsPresenter.repository for Dagger. injectMembers takes one service
 * from the provider on each call and passes it to the static injectApi, which does the assignment
 * and can also be called directly with a known service.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReadingPresenterInjector implements MembersInjector<PhonicsPresenter> {
    private final Provider<BookService> apiServiceProvider;

    public ReadingPresenterInjector(Provider<BookService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(PhonicsPresenter instance) {
        injectApi((PhonicsPresenter) instance, apiServiceProvider.get());
    }

    public static void injectApi(PhonicsPresenter instance, BookService apiService) {
        instance.repository = apiService;
    }
}
