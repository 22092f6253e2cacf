/*
 * Supplies BookHomeCHFragment with two dependencies by direct field writes:
 * injectBookHomeCHPresenter sets bookChPresenter and injectSessionManager puts the EventTracker
 * into eventTracker. Each static method sets one field and can be called in any order.
 */
package com.syrorio.razT.ui.fragment;

import com.syrorio.razT.presenter.BookChPresenter;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class BookHomeCHFragmentInjector implements MembersInjector<BookHomeCHFragment> {
  public static void injectBookHomeCHPresenter(BookHomeCHFragment instance,
      BookChPresenter bookHomeCHPresenter) {
    instance.bookChPresenter = bookHomeCHPresenter;
  }

  public static void injectSessionManager(BookHomeCHFragment instance,
      EventTracker sessionManager) {
    instance.eventTracker = sessionManager;
  }

  @Override
  public void injectMembers(BookHomeCHFragment instance) {
    // Fields are set through the static inject methods.
  }
}
