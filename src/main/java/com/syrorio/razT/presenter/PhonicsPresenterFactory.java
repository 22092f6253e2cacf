/*
 * Returns a new PhonicsPresenter from its no-argument constructor on every get() call; injected
 * fields stay unset here.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class PhonicsPresenterFactory implements Factory<PhonicsPresenter> {
  @Override
  public PhonicsPresenter get() {
    return newInstance();
  }

  public static PhonicsPresenter newInstance() {
    return new PhonicsPresenter();
  }
}
