/*
 * Returns a new WordPresenter from its no-argument constructor on every get() call; injected
 * fields stay unset here.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class WordPresenterFactory implements Factory<WordPresenter> {
  @Override
  public WordPresenter get() {
    return newInstance();
  }

  public static WordPresenter newInstance() {
    return new WordPresenter();
  }
}
