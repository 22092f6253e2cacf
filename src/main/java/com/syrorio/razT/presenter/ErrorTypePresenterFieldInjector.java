/*
 * Writes a given BookService into the errorTypeRepository field of an ErrorTypePresenter through
 * the static injectRepository, assigning the field directly.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;

import dagger.MembersInjector;

public final class ErrorTypePresenterFieldInjector implements MembersInjector<ErrorTypePresenter> {
  public static void injectRepository(ErrorTypePresenter instance, BookService repository) {
    instance.errorTypeRepository = repository;
  }

  @Override
  public void injectMembers(ErrorTypePresenter instance) {
    // Fields are set through the static inject methods.
  }
}
