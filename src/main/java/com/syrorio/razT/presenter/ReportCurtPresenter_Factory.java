/*
 * Dagger factory for ReportCurtPresenter: each get call builds a new instance through newInstance,
 * with no fields injected.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class ReportCurtPresenter_Factory implements Factory<ReportCurtPresenter> {
  @Override
  public ReportCurtPresenter get() {
    return newInstance();
  }

  public static ReportCurtPresenter newInstance() {
    return new ReportCurtPresenter();
  }
}
