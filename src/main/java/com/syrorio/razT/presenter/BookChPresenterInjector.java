/*
 * Puts a BookService into BookChPresenter.bookService for Dagger. injectMembers takes one service
 * from the provider per call and passes it to the static injectService, which does the assignment
 * and can also be called directly with a known service.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookChPresenterInjector implements MembersInjector<BookChPresenter> {
    private final Provider<BookService> bookServiceProvider;

    public BookChPresenterInjector(Provider<BookService> bookServiceProvider) {
        this.bookServiceProvider = bookServiceProvider;
    }

    @Override
    public void injectMembers(BookChPresenter instance) {
        injectService((BookChPresenter) instance, bookServiceProvider.get());
    }

    public static void injectService(BookChPresenter instance, BookService bookService) {
        instance.bookService = bookService;
    }
}
