/*
 * Dagger factory returning a freshly constructed RankPresenter2 from each get call.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class RankPresenter2Factory implements Factory<RankPresenter2> {
  public static RankPresenter2 newInstance() {
    return new RankPresenter2();
  }

  @Override
  public RankPresenter2 get() {
    return newInstance();
  }
}
