/*
 * Sets a MangerAnalysisActivity's ClassOverviewPresenter and EventTracker through two static
 * setters, each a single field assignment with no check.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.ClassOverviewPresenter;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class MangerAnalysisActivityInjector implements MembersInjector<MangerAnalysisActivity> {
  /**
   * The presenter lands in analysisRepo, the field name the activity uses for it.
   */
  public static void injectMangerAnalysisPresenter(MangerAnalysisActivity instance,
      ClassOverviewPresenter analysisRepo) {
    instance.analysisRepo = analysisRepo;
  }

  public static void injectToastHelper(MangerAnalysisActivity instance, EventTracker analytics) {
    instance.analytics = analytics;
  }

  @Override
  public void injectMembers(MangerAnalysisActivity instance) {
    // Fields are set through the static inject methods.
  }
}
