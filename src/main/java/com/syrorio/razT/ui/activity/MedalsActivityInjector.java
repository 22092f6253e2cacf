/*
 * Assigns a MedalsPresenter to the presenter field of a MedalsActivity by direct write, so a null
 * argument leaves the field null.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.MedalsPresenter;

import dagger.MembersInjector;

public final class MedalsActivityInjector implements MembersInjector<MedalsActivity> {
  public static void injectMedalsPresenter(MedalsActivity instance, MedalsPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(MedalsActivity instance) {
    // Fields are set through the static inject methods.
  }
}
