/*
 * Assigns WordListPresenter's repository field from a static method; injectMembers leaves the
 * instance untouched, so only the static call fills it.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;

import dagger.MembersInjector;

public final class WordListPresenterInjector implements MembersInjector<WordListPresenter> {
    public static void injectRepository(WordListPresenter presenter, BookService repository) {
        presenter.repository = repository;
    }

    @Override
    public void injectMembers(WordListPresenter instance) {
        // Fields are set through the static inject methods.
    }
}
