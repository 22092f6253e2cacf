/*
 * Sets the repository field of a CommendBookPresenter to a given BookService through the static
 * injectRepository. The field is public, so the write does not depend on package access.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;

import dagger.MembersInjector;

public final class CommendBookPresenterFieldInjector implements MembersInjector<CommendBookPresenter> {
  public static void injectRepository(CommendBookPresenter instance, BookService repository) {
    instance.repository = repository;
  }

  @Override
  public void injectMembers(CommendBookPresenter instance) {
    // Fields are set through the static inject methods.
  }
}
