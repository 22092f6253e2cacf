/*
 * Writes a given BookService into the bookService field of a BookGridPresenter through the static
 * injectRepository, assigning the field directly.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;

import dagger.MembersInjector;

public final class ChEndPresenterFieldInjector implements MembersInjector<BookGridPresenter> {
  public static void injectRepository(BookGridPresenter instance, BookService repository) {
    instance.bookService = repository;
  }

  @Override
  public void injectMembers(BookGridPresenter instance) {
    // Fields are set through the static inject methods.
  }
}
