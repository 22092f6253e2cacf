package com.syrorio.razT.presenter;

import dagger.a.b_2;

public final class ReportPresenterFactory implements b_2<ReportPresenter> {
  /**
   * Returns a new presenter on every call; its injected fields are still unset.
   */
  public static ReportPresenter newInstance() {
    return new ReportPresenter();
  }
}
