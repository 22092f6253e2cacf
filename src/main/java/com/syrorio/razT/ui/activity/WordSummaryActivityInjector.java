/*
 * Gives a WordSummaryActivity its DurationPresenter by direct assignment to the presenter field;
 * the overridden injectMembers makes no assignment.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.DurationPresenter;

import dagger.MembersInjector;

public final class WordSummaryActivityInjector implements MembersInjector<WordSummaryActivity> {
  public static void injectWordSummaryPresenter(WordSummaryActivity instance,
      DurationPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(WordSummaryActivity instance) {
    // Fields are set through the static inject methods.
  }
}
