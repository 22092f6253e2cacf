package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;

import dagger.MembersInjector;

/**
 * Assigns the BookService given to injectService to the presenter's bookService field.
 */
public final class BookChPresenterInjector implements MembersInjector<BookChPresenter> {
    @Override
    public void injectMembers(BookChPresenter instance) {
        injectService((BookChPresenter) instance, (BookService) null);
    }

    public static void injectService(BookChPresenter instance, BookService bookService) {
        instance.bookService = bookService;
    }
}
