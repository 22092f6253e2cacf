/*
 * Assigns a TestPagePresenter to the presenter field of a StuTestHistoryActivity by direct write,
 * without a null check; injectMembers leaves the instance unchanged.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.TestPagePresenter;

import dagger.MembersInjector;

public final class StuTestHistoryActivityInjector implements MembersInjector<StuTestHistoryActivity> {
  public static void injectStuTestHistoryPresenter(StuTestHistoryActivity instance,
      TestPagePresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(StuTestHistoryActivity instance) {
    // Fields are set through the static inject methods.
  }
}
