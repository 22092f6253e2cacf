/*
 * Dagger factory for MedalsPresenter: each get call builds a new instance through newInstance,
 * with no fields injected.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class MedalsPresenter_Factory implements Factory<MedalsPresenter> {
  @Override
  public MedalsPresenter get() {
    return newInstance();
  }

  public static MedalsPresenter newInstance() {
    return new MedalsPresenter();
  }
}
