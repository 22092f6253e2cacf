/*
 * Sets CatListPresenter's BookService field through the static injectRepository. injectMembers
 * does nothing, so callers must use the static method.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;

import dagger.MembersInjector;

public final class CatListPresenterMembersInjector implements MembersInjector<CatListPresenter> {
    public static void injectRepository(CatListPresenter instance, BookService repository) {
        instance.repository = repository;
    }

    @Override
    public void injectMembers(CatListPresenter instance) {
        // Fields are set through the static inject methods.
    }
}
