/*
 * Writes a BookGridPresenter into a ChEndActivity's presenter field through one static setter; the
 * overridden injectMembers leaves the instance unchanged.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.BookGridPresenter;

import dagger.MembersInjector;

public final class ChEndActivityInjector implements MembersInjector<ChEndActivity> {
  public static void injectChEndPresenter(ChEndActivity instance, BookGridPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(ChEndActivity instance) {
    // Fields are set through the static inject methods.
  }
}
