/*
 * Assigns BookPagePresenter's repository field from a static method; injectMembers leaves the
 * instance untouched, so only the static call fills it.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;

import dagger.MembersInjector;

public final class BookPagePresenterInjector implements MembersInjector<BookPagePresenter> {
    public static void injectRepository(BookPagePresenter presenter, BookService repository) {
        presenter.repository = repository;
    }

    @Override
    public void injectMembers(BookPagePresenter instance) {
        // Fields are set through the static inject methods.
    }
}
