/*
 * Lets Dagger set TaskListPresenter's bookService field through a static method that assigns the
 * given BookService directly; injectMembers itself assigns nothing.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;

import dagger.MembersInjector;

public final class TaskListPresenter_MembersInjector implements MembersInjector<TaskListPresenter> {
  @Override
  public void injectMembers(TaskListPresenter instance) {
    // Fields are assigned through the static inject methods.
  }

  public static void injectBookService(TaskListPresenter instance, BookService bookService) {
    instance.bookService = bookService;
  }
}
