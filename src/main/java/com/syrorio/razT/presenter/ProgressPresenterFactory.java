package com.syrorio.razT.presenter;

import dagger.internal.Factory;

/**
 * Each get() builds a new BookGridPresenter through its no-argument constructor.
 */
public final class ProgressPresenterFactory implements Factory<BookGridPresenter> {
  @Override
  public BookGridPresenter get() {
    return create();
  }

  public static BookGridPresenter create() {
    return new BookGridPresenter();
  }
}
