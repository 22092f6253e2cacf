/*
 * Returns a new BookListPresenter from its no-argument constructor on every get() call; injected
 * fields are not set here.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class BookListPresenterFactory implements Factory<BookListPresenter> {
  @Override
  public BookListPresenter get() {
    return newInstance();
  }

  public static BookListPresenter newInstance() {
    return new BookListPresenter();
  }
}
