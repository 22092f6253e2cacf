/*
 * Puts a ValidatePresenter into the presenter field of an IdentificationSelectorActivity via one
 * static setter; the override of injectMembers leaves the instance untouched.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.ValidatePresenter;

import dagger.MembersInjector;

public final class IdentificationSelectorActivityInjector implements MembersInjector<IdentificationSelectorActivity> {
  public static void injectIdentificationPresenter(IdentificationSelectorActivity instance,
      ValidatePresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(IdentificationSelectorActivity instance) {
    // Fields are set through the static inject methods.
  }
}
