/*
 * Dagger factory for QuizStatusPresenter: each get call builds a new instance through newInstance,
 * with no fields injected.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class QuizStatusPresenter_Factory implements Factory<QuizStatusPresenter> {
  @Override
  public QuizStatusPresenter get() {
    return newInstance();
  }

  public static QuizStatusPresenter newInstance() {
    return new QuizStatusPresenter();
  }
}
