package com.syrorio.razT.presenter;

import dagger.a.b_2;

public final class RankPresenter2Factory implements b_2<RankPresenter2> {
  /**
   * Returns a new presenter on every call; its injected fields are still unset.
   */
  public static RankPresenter2 newInstance() {
    return new RankPresenter2();
  }
}
