/*
 * Dagger factory whose get returns a fresh BookDetailPresenter per call, with its injected fields
 * still unset.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class BookDetailPresenterFactory implements Factory<BookDetailPresenter> {
  public static BookDetailPresenter newInstance() {
    return new BookDetailPresenter();
  }

  @Override
  public BookDetailPresenter get() {
    return newInstance();
  }
}
