/*
 * Dagger factory whose get constructs a new WordListPresenter on every call.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class WordListPresenterFactory implements Factory<WordListPresenter> {
  public static WordListPresenter newInstance() {
    return new WordListPresenter();
  }

  @Override
  public WordListPresenter get() {
    return newInstance();
  }
}
