/*
 * Fills localDataStore and bookService on a SubmitPresenter through two separate static methods.
 * injectMembers changes nothing, so both static methods have to be called for the presenter to
 * hold both dependencies. The parameter named config ends up in bookService.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.data.LocalDataStore;

import dagger.MembersInjector;

public final class DualFieldInjector implements MembersInjector<SubmitPresenter> {

    public static void injectDao(SubmitPresenter instance, LocalDataStore dao) {
        instance.localDataStore = dao;
    }

    public static void injectConfig(SubmitPresenter instance, BookService config) {
        instance.bookService = config;
    }

    @Override
    public void injectMembers(SubmitPresenter instance) {
        // Fields are set through the static inject methods.
    }
}
