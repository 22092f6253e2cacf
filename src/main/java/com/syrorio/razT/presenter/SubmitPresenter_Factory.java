/*
 * Dagger factory for SubmitPresenter: each get call builds a new instance through newInstance,
 * with no fields injected.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class SubmitPresenter_Factory implements Factory<SubmitPresenter> {
  @Override
  public SubmitPresenter get() {
    return newInstance();
  }

  public static SubmitPresenter newInstance() {
    return new SubmitPresenter();
  }
}
