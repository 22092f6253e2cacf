/*
 * Dagger factory for ResultPresenter: each get call builds a new instance through newInstance,
 * with no fields injected.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class ResultPresenter_Factory implements Factory<ResultPresenter> {
  @Override
  public ResultPresenter get() {
    return newInstance();
  }

  public static ResultPresenter newInstance() {
    return new ResultPresenter();
  }
}
