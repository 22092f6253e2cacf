/*
 * Dagger members injector for RankActivity; injectPresenter assigns a RankPresenter2 to presenter,
 * and injectMembers is empty.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.RankPresenter2;

import dagger.MembersInjector;

public final class RankActivityInjector implements MembersInjector<RankActivity> {
  public static void injectPresenter(RankActivity instance, RankPresenter2 presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(RankActivity instance) {
    // Fields are set through the static inject methods.
  }
}
