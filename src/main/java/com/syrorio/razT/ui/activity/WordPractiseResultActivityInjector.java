/*
 * Dagger members injector for WordPractiseResultActivity. injectPresenter assigns a
 * WordPractisePresenter to presenter; injectMembers does nothing, so only the static method sets
 * it.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.WordPractisePresenter;

import dagger.MembersInjector;

public final class WordPractiseResultActivityInjector implements MembersInjector<WordPractiseResultActivity> {
  public static void injectPresenter(WordPractiseResultActivity instance,
      WordPractisePresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(WordPractiseResultActivity instance) {
    // Fields are set through the static inject methods.
  }
}
