/*
 * Dagger members injector for WordPractiseActivity; injectPresenter places a ChapterPresenter in
 * the presenter field, and injectMembers leaves it untouched.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.ChapterPresenter;

import dagger.MembersInjector;

public final class WordPractiseActivityInjector implements MembersInjector<WordPractiseActivity> {
  public static void injectPresenter(WordPractiseActivity instance, ChapterPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(WordPractiseActivity instance) {
    // Fields are set through the static inject methods.
  }
}
