/*
 * Member injector typed for WordPractisePresenter: injectRepository writes the given BookService
 * straight into its api field, and injectMembers sets nothing.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;

import dagger.MembersInjector;

public final class CatListPresenterInjector implements MembersInjector<WordPractisePresenter> {

    public static void injectRepository(WordPractisePresenter catListPresenter, BookService repository) {
        catListPresenter.api = repository;
    }

    @Override
    public void injectMembers(WordPractisePresenter instance) {
        // Fields are set through the static inject methods.
    }
}
