/*
 * Dagger factory whose get returns a newly constructed ClassTestReportPresenter each time, without
 * injected fields.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class ClassTestReportPresenterFactory implements Factory<ClassTestReportPresenter> {
  public static ClassTestReportPresenter newInstance() {
    return new ClassTestReportPresenter();
  }

  @Override
  public ClassTestReportPresenter get() {
    return newInstance();
  }
}
