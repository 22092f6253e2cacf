/*
 * Dagger factory whose get returns a new ReportPresenter per call.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class ReportPresenterFactory implements Factory<ReportPresenter> {
  public static ReportPresenter newInstance() {
    return new ReportPresenter();
  }

  @Override
  public ReportPresenter get() {
    return newInstance();
  }
}
