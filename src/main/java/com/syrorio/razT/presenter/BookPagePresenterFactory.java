package com.syrorio.razT.presenter;

import dagger.a.b_2;

public final class BookPagePresenterFactory implements b_2<BookPagePresenter> {
  /**
   * Returns a new presenter on every call; its injected fields are still unset.
   */
  public static BookPagePresenter newInstance() {
    return new BookPagePresenter();
  }
}
