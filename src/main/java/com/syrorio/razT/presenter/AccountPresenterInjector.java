package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;

import dagger.MembersInjector;

/**
 * Fills the repository field of a SearchPresenter with the BookService given to injectApi.
 */
public final class AccountPresenterInjector implements MembersInjector<SearchPresenter> {
    @Override
    public void injectMembers(SearchPresenter instance) {
        injectApi((SearchPresenter) instance, (BookService) null);
    }

    public static void injectApi(SearchPresenter instance, BookService apiService) {
        instance.repository = apiService;
    }
}
