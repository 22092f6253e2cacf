/*
 * Dagger factory for HomePresenter: each get call builds a new instance through newInstance, with
 * no fields injected.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  @Override
  public HomePresenter get() {
    return newInstance();
  }

  public static HomePresenter newInstance() {
    return new HomePresenter();
  }
}
