/*
 * Fills a RegisterActivity's RegisterPresenter and AppPreferences through two independent static
 * setters, each a plain field assignment.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.RegisterPresenter;
import com.syrorio.app.util.AppPreferences;

import dagger.MembersInjector;

public final class RegisterActivityInjector implements MembersInjector<RegisterActivity> {
  public static void injectRegisterPresenter(RegisterActivity instance,
      RegisterPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The AppPreferences is kept in userManager, the same field name BookDetailChineseActivity uses
   * for its preferences.
   */
  public static void injectPreferenceHelper(RegisterActivity instance,
      AppPreferences userManager) {
    instance.userManager = userManager;
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // Fields are set through the static inject methods.
  }
}
