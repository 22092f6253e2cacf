/*
 * Fills a KlassesActivity with a ClassListPresenter2 and an EventTracker through two static
 * setters, each assigning one field directly.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.ClassListPresenter2;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class KlassesActivityInjector implements MembersInjector<KlassesActivity> {
  /**
   * The presenter is stored in klassPresenter.
   */
  public static void injectKlassesPresenter(KlassesActivity instance,
      ClassListPresenter2 klassPresenter) {
    instance.klassPresenter = klassPresenter;
  }

  public static void injectToastHelper(KlassesActivity instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  /**
   * The override writes neither field.
   */
  @Override
  public void injectMembers(KlassesActivity instance) {
    // Fields are set through the static inject methods.
  }
}
