/*
 * Supplies BookHomeFragment with its HomePresenter, stored in homePresenter, and its EventTracker,
 * stored in eventTracker. Each static method performs one direct field write, independent of the
 * other.
 */
package com.syrorio.razT.ui.fragment;

import com.syrorio.razT.presenter.HomePresenter;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class BookHomeFragmentInjector implements MembersInjector<BookHomeFragment> {
  public static void injectBookHomePresenter(BookHomeFragment instance,
      HomePresenter bookHomePresenter) {
    instance.homePresenter = bookHomePresenter;
  }

  public static void injectSessionManager(BookHomeFragment instance, EventTracker sessionManager) {
    instance.eventTracker = sessionManager;
  }

  @Override
  public void injectMembers(BookHomeFragment instance) {
    // Fields are set through the static inject methods.
  }
}
