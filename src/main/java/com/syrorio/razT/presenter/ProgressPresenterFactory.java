package com.syrorio.razT.presenter;

import dagger.internal.Factory;

/**
 * Each get() builds a new ChEndPresenter through its no-argument constructor.
 */
public final class ProgressPresenterFactory implements Factory<ChEndPresenter> {
  @Override
  public ChEndPresenter get() {
    return create();
  }

  public static ChEndPresenter create() {
    return new ChEndPresenter();
  }
}
