/*
 * Assigns a BookService to CommenBookDetailPresenter's bookService field. Each injectMembers call
 * takes one value from the provider and passes it to the static injectErrorTypeRepository, which
 * writes the field directly, so the field must stay reachable from this package.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ErrorBookFragmentInjector implements MembersInjector<CommenBookDetailPresenter> {
  private final Provider<BookService> errorTypeRepositoryProvider;

  public ErrorBookFragmentInjector(Provider<BookService> errorTypeRepositoryProvider) {
    this.errorTypeRepositoryProvider = errorTypeRepositoryProvider;
  }

  @Override
  public void injectMembers(CommenBookDetailPresenter instance) {
    injectErrorTypeRepository(instance, errorTypeRepositoryProvider.get());
  }

  public static void injectErrorTypeRepository(CommenBookDetailPresenter instance, BookService errorTypeRepository) {
    instance.bookService = errorTypeRepository;
  }
}
