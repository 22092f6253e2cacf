/*
 * Sets a BookListPresenter's repository field to a given BookService. The field has no access
 * modifier, so this direct write only works from the same package.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;

import dagger.MembersInjector;

public final class BookListPresenterFieldInjector implements MembersInjector<BookListPresenter> {
  public static void injectRepository(BookListPresenter instance, BookService repository) {
    instance.repository = repository;
  }

  @Override
  public void injectMembers(BookListPresenter instance) {
    // Fields are set through the static inject methods.
  }
}
