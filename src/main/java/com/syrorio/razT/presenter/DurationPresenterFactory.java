package com.syrorio.razT.presenter;

import dagger.a.b_2;

public final class DurationPresenterFactory implements b_2<DurationPresenter> {
  /**
   * Returns a new presenter on every call; its injected fields are still unset.
   */
  public static DurationPresenter newInstance() {
    return new DurationPresenter();
  }
}
