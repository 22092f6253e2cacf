/*
 * Gives a ReadTextPreviewActivity a WordCardPresenter by writing it to the presenter field from
 * one static setter; the overridden injectMembers makes no assignment.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.WordCardPresenter;

import dagger.MembersInjector;

public final class ReadTextPreviewActivityInjector implements MembersInjector<ReadTextPreviewActivity> {
  public static void injectReadTextPresenter(ReadTextPreviewActivity instance,
      WordCardPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(ReadTextPreviewActivity instance) {
    // Fields are set through the static inject methods.
  }
}
