/*
 * Assigns WordCardPresenter's repository field from a static method; injectMembers leaves the
 * instance untouched, so only the static call fills it.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;

import dagger.MembersInjector;

public final class WordCardPresenterInjector implements MembersInjector<WordCardPresenter> {
    public static void injectRepository(WordCardPresenter presenter, BookService repository) {
        presenter.repository = repository;
    }

    @Override
    public void injectMembers(WordCardPresenter instance) {
        // Fields are set through the static inject methods.
    }
}
