/*
 * Lets Dagger set QuizStatusPresenter's bookService field through a static method that assigns the
 * given BookService directly; injectMembers itself assigns nothing.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;

import dagger.MembersInjector;

public final class QuizStatusPresenter_MembersInjector implements MembersInjector<QuizStatusPresenter> {
  @Override
  public void injectMembers(QuizStatusPresenter instance) {
    // Fields are assigned through the static inject methods.
  }

  public static void injectBookService(QuizStatusPresenter instance, BookService bookService) {
    instance.bookService = bookService;
  }
}
