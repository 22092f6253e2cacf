/*
 * Member injector for ListenLookPresenter that writes two fields directly. injectRepository sets
 * api to a BookService, and injectSettings sets listenLookDao to a LocalDataStore. injectMembers
 * sets nothing, so callers must use the static methods.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.data.LocalDataStore;

import dagger.MembersInjector;

public final class ReadingPresenterInjector2 implements MembersInjector<ListenLookPresenter> {

    public static void injectRepository(ListenLookPresenter readingPresenter, BookService repository) {
        readingPresenter.api = repository;
    }

    public static void injectSettings(ListenLookPresenter readingPresenter, LocalDataStore settings) {
        readingPresenter.listenLookDao = settings;
    }

    @Override
    public void injectMembers(ListenLookPresenter instance) {
        // Fields are set through the static inject methods.
    }
}
