/*
 * Dagger members injector for QuizCNActivity with four independent static setters for
 * preferenceHelper, answerPresenter, eventTracker and quizPresenter; injectMembers assigns none of
 * them.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.ErrorTypePresenter;
import com.syrorio.razT.presenter.SubmitResultPresenter;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class QuizCNActivityInjector implements MembersInjector<QuizCNActivity> {
  /**
   * preferenceHelper must be set before the guide animation ends, because
   * QuizCNGuideAnimatorListener calls markQuizCnGuideShown on it.
   */
  public static void injectUtil(QuizCNActivity instance, AppPreferences preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  public static void injectPresenter(QuizCNActivity instance, SubmitResultPresenter answerPresenter
  ) {
    instance.answerPresenter = answerPresenter;
  }

  public static void injectTracker(QuizCNActivity instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectQuizHelper(QuizCNActivity instance, ErrorTypePresenter quizPresenter) {
    instance.quizPresenter = quizPresenter;
  }

  @Override
  public void injectMembers(QuizCNActivity instance) {
    // Fields are set through the static inject methods.
  }
}
