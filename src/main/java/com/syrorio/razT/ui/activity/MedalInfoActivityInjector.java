/*
 * Stores a MedalPresenter in a MedalInfoActivity's presenter field through one static setter;
 * injectMembers itself writes nothing to the instance.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.MedalPresenter;

import dagger.MembersInjector;

public final class MedalInfoActivityInjector implements MembersInjector<MedalInfoActivity> {
  public static void injectMedalInfoPresenter(MedalInfoActivity instance,
      MedalPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(MedalInfoActivity instance) {
    // Fields are set through the static inject methods.
  }
}
