/*
 * Gives a ChangeBindMobileActivity its SessionCache through injectDialogHelper, which writes the
 * argument into the userManager field; injectMembers itself assigns nothing.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.app.util.SessionCache;

import dagger.MembersInjector;

public final class ChangeBindMobileActivityInjector implements MembersInjector<ChangeBindMobileActivity> {
  public static void injectDialogHelper(ChangeBindMobileActivity instance,
      SessionCache userManager) {
    instance.userManager = userManager;
  }

  @Override
  public void injectMembers(ChangeBindMobileActivity instance) {
    // Fields are set through the static inject methods.
  }
}
