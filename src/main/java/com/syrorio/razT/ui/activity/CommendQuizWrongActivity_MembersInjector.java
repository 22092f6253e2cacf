/*
 * Sets the presenter field of a CommendQuizWrongActivity. injectMembers takes one
 * QuizStatusPresenter from the stored provider on each call, and the static injectPresenter lets a
 * caller assign a presenter it already holds.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.QuizStatusPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommendQuizWrongActivity_MembersInjector implements MembersInjector<CommendQuizWrongActivity> {
  private final Provider<QuizStatusPresenter> presenterProvider;

  public CommendQuizWrongActivity_MembersInjector(Provider<QuizStatusPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CommendQuizWrongActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CommendQuizWrongActivity instance, QuizStatusPresenter presenter) {
    instance.presenter = presenter;
  }
}
