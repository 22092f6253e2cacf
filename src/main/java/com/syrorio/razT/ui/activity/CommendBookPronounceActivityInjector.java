/*
 * Writes a CommendBookPresenter into the presenter field of a CommendBookPronounceActivity through
 * one static setter; only the reference is stored, and injectMembers changes nothing.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.CommendBookPresenter;

import dagger.MembersInjector;

public final class CommendBookPronounceActivityInjector implements MembersInjector<CommendBookPronounceActivity> {
  public static void injectCommendBookPronouncePresenter(CommendBookPronounceActivity instance,
      CommendBookPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(CommendBookPronounceActivity instance) {
    // Fields are set through the static inject methods.
  }
}
