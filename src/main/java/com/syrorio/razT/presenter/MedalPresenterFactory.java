/*
 * Dagger Factory building MedalPresenter with its package-private constructor, leaving
 * medalRepository unset.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class MedalPresenterFactory implements Factory<MedalPresenter> {

  @Override
  public MedalPresenter get() {
    return provideInstance();
  }

  public static MedalPresenter provideInstance() {
    return new MedalPresenter();
  }
}
