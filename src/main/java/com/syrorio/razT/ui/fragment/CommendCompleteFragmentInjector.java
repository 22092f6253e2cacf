/*
 * Supplies CommendCompleteFragment with its dependencies by direct field writes: the
 * PagedListPresenter goes into commendRepository and the EventTracker into statRepository. Field
 * names differ from parameter names, so look up targets here.
 */
package com.syrorio.razT.ui.fragment;

import com.syrorio.razT.presenter.PagedListPresenter;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class CommendCompleteFragmentInjector implements MembersInjector<CommendCompleteFragment> {
  public static void injectCommendCompletePresenter(CommendCompleteFragment instance,
      PagedListPresenter commendCompletePresenter) {
    instance.commendRepository = commendCompletePresenter;
  }

  public static void injectSessionManager(CommendCompleteFragment instance,
      EventTracker sessionManager) {
    instance.statRepository = sessionManager;
  }

  @Override
  public void injectMembers(CommendCompleteFragment instance) {
    // Fields are set through the static inject methods.
  }
}
