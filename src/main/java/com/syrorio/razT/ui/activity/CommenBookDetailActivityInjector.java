/*
 * Equips a CommenBookDetailActivity with its CommenBookDetailPresenter and an EventTracker, each
 * assigned directly by a separate static setter.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.CommenBookDetailPresenter;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class CommenBookDetailActivityInjector implements MembersInjector<CommenBookDetailActivity> {
  public static void injectCommenBookDetailPresenter(CommenBookDetailActivity instance,
      CommenBookDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Named for a toast helper, this setter stores an EventTracker in the tracker field.
   */
  public static void injectToastHelper(CommenBookDetailActivity instance, EventTracker tracker) {
    instance.tracker = tracker;
  }

  @Override
  public void injectMembers(CommenBookDetailActivity instance) {
    // Fields are set through the static inject methods.
  }
}
