/*
 * Assigns a BookService to BookDetailPresenter2's bookService field. Each injectMembers call takes
 * one value from the provider and passes it to the static injectErrorTypeRepository, which writes
 * the field directly, so the field must stay reachable from this package.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ErrorTypeFragmentInjector implements MembersInjector<BookDetailPresenter2> {
  private final Provider<BookService> errorTypeRepositoryProvider;

  public ErrorTypeFragmentInjector(Provider<BookService> errorTypeRepositoryProvider) {
    this.errorTypeRepositoryProvider = errorTypeRepositoryProvider;
  }

  @Override
  public void injectMembers(BookDetailPresenter2 instance) {
    injectErrorTypeRepository(instance, errorTypeRepositoryProvider.get());
  }

  public static void injectErrorTypeRepository(BookDetailPresenter2 instance, BookService errorTypeRepository) {
    instance.bookService = errorTypeRepository;
  }
}
