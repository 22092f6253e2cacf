/*
 * Dagger members injector for QuizActivity that fills four fields from a SubmitPresenter, an
 * AppPreferences, an EventTracker and an ErrorTypePresenter. Each static method writes one field
 * and none reads another; injectMembers does nothing.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.ErrorTypePresenter;
import com.syrorio.razT.presenter.SubmitPresenter;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class QuizActivityInjector implements MembersInjector<QuizActivity> {
  public static void injectPresenter(QuizActivity instance, SubmitPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUtil(QuizActivity instance, AppPreferences cacheManager) {
    instance.cacheManager = cacheManager;
  }

  public static void injectTracker(QuizActivity instance, EventTracker tracker) {
    instance.tracker = tracker;
  }

  /**
   * The ErrorTypePresenter is kept in dataPresenter, apart from the SubmitPresenter held in
   * presenter.
   */
  public static void injectQuizHelper(QuizActivity instance, ErrorTypePresenter dataPresenter) {
    instance.dataPresenter = dataPresenter;
  }

  @Override
  public void injectMembers(QuizActivity instance) {
    // Fields are set through the static inject methods.
  }
}
