/*
 * Dagger factory for StudentOverviewPresenter: each get call builds a new instance through
 * newInstance, with no fields injected at all.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class StudentOverviewPresenter_Factory implements Factory<StudentOverviewPresenter> {
  @Override
  public StudentOverviewPresenter get() {
    return newInstance();
  }

  public static StudentOverviewPresenter newInstance() {
    return new StudentOverviewPresenter();
  }
}
