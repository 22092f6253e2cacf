/*
 * A Dagger members injector for RankFragment. Its two static methods write a RankPresenter into
 * presenter and an AppPreferences into preferences.
 */
package com.syrorio.razT.ui.fragment;

import com.syrorio.razT.presenter.RankPresenter;
import com.syrorio.app.util.AppPreferences;

import dagger.MembersInjector;

public final class RankFragmentInjector implements MembersInjector<RankFragment> {
  @Override
  public void injectMembers(RankFragment instance) {
    // Fields are set through the static inject methods.
  }

  public static void injectUserManager(RankFragment instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPresenter(RankFragment instance, RankPresenter presenter) {
    instance.presenter = presenter;
  }
}
