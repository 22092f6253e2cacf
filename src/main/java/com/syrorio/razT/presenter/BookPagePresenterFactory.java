/*
 * Dagger factory whose get creates a new BookPagePresenter through newInstance on every call.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class BookPagePresenterFactory implements Factory<BookPagePresenter> {
  public static BookPagePresenter newInstance() {
    return new BookPagePresenter();
  }

  @Override
  public BookPagePresenter get() {
    return newInstance();
  }
}
