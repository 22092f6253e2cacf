package com.syrorio.razT.presenter;

import dagger.a.b_2;

public final class WordListPresenterFactory implements b_2<WordListPresenter> {
  /**
   * Returns a new presenter on every call; its injected fields are still unset.
   */
  public static WordListPresenter newInstance() {
    return new WordListPresenter();
  }
}
