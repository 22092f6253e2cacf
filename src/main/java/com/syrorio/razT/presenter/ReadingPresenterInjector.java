package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;

import dagger.MembersInjector;

/**
 * Fills the repository field of a PhonicsPresenter with the BookService passed to injectApi.
 */
public final class ReadingPresenterInjector implements MembersInjector<PhonicsPresenter> {
    @Override
    public void injectMembers(PhonicsPresenter instance) {
        injectApi((PhonicsPresenter) instance, (BookService) null);
    }

    public static void injectApi(PhonicsPresenter instance, BookService apiService) {
        instance.repository = apiService;
    }
}
