package com.syrorio.razT.presenter;

import dagger.a.b_2;

public final class BookDetailPresenterFactory implements b_2<BookDetailPresenter> {
  /**
   * Returns a new presenter on every call; its injected fields are still unset.
   */
  public static BookDetailPresenter newInstance() {
    return new BookDetailPresenter();
  }
}
