/*
 * Dagger factory for ChapterPresenter: each get call builds a new instance through newInstance,
 * with no fields injected.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class ChapterPresenter_Factory implements Factory<ChapterPresenter> {
  @Override
  public ChapterPresenter get() {
    return newInstance();
  }

  public static ChapterPresenter newInstance() {
    return new ChapterPresenter();
  }
}
