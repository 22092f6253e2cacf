/*
 * Stores an AppPreferences in a SplashActivity's userStore field through one static setter; the
 * override of injectMembers assigns nothing.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.app.util.AppPreferences;

import dagger.MembersInjector;

public final class SplashActivityInjector implements MembersInjector<SplashActivity> {
  public static void injectPreferenceHelper(SplashActivity instance, AppPreferences userStore) {
    instance.userStore = userStore;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Fields are set through the static inject methods.
  }
}
