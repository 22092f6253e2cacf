package com.syrorio.razT.presenter;

import dagger.a.b_2;

public final class ClassTestReportPresenterFactory implements b_2<ClassTestReportPresenter> {
  /**
   * Returns a new presenter on every call; its injected fields are still unset.
   */
  public static ClassTestReportPresenter newInstance() {
    return new ClassTestReportPresenter();
  }
}
