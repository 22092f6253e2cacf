/*
 * Writes four dependencies into BookHomeENFragment fields, one static method per field: two
 * AppPreferences instances, a MaterialPresenter into materialPresenter and an EventTracker into
 * eventTracker. The methods are independent and can run in any order.
 */
package com.syrorio.razT.ui.fragment;

import com.syrorio.razT.presenter.MaterialPresenter;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class BookHomeENFragmentInjector implements MembersInjector<BookHomeENFragment> {
  public static void injectBookStore(BookHomeENFragment instance, AppPreferences bookStore) {
    instance.prefs = bookStore;
  }

  /**
   * Both AppPreferences methods take the same type, so whether an instance lands in prefs
   * (injectBookStore) or appPreferences (injectRecentBookStore) depends only on which method is
   * called.
   */
  public static void injectRecentBookStore(BookHomeENFragment instance,
      AppPreferences recentBookStore) {
    instance.appPreferences = recentBookStore;
  }

  public static void injectBookHomeENPresenter(BookHomeENFragment instance,
      MaterialPresenter bookHomeENPresenter) {
    instance.materialPresenter = bookHomeENPresenter;
  }

  public static void injectSessionManager(BookHomeENFragment instance,
      EventTracker sessionManager) {
    instance.eventTracker = sessionManager;
  }

  @Override
  public void injectMembers(BookHomeENFragment instance) {
    // Fields are set through the static inject methods.
  }
}
