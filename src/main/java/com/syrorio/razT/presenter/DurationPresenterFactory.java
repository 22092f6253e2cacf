/*
 * Dagger factory whose get constructs a new DurationPresenter through newInstance each time.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class DurationPresenterFactory implements Factory<DurationPresenter> {
  public static DurationPresenter newInstance() {
    return new DurationPresenter();
  }

  @Override
  public DurationPresenter get() {
    return newInstance();
  }
}
