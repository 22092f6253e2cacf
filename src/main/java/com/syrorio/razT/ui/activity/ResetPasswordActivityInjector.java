/*
 * Puts a PasswordPresenter into a ResetPasswordActivity's presenter field through one static
 * setter; repeated calls overwrite, and injectMembers leaves the field alone.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.PasswordPresenter;

import dagger.MembersInjector;

public final class ResetPasswordActivityInjector implements MembersInjector<ResetPasswordActivity> {
  public static void injectResetPasswordPresenter(ResetPasswordActivity instance,
      PasswordPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(ResetPasswordActivity instance) {
    // Fields are set through the static inject methods.
  }
}
