/*
 * Dagger members injector for TestManagerActivity that sets a CommentPresenter and an EventTracker
 * through static methods; injectMembers does nothing.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.CommentPresenter;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class TestManagerActivityInjector implements MembersInjector<TestManagerActivity> {
  public static void injectPresenter(TestManagerActivity instance, CommentPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The parameter named preferenceHelper is an EventTracker, and it is stored in the tracker
   * field.
   */
  public static void injectTracker(TestManagerActivity instance, EventTracker preferenceHelper) {
    instance.tracker = preferenceHelper;
  }

  @Override
  public void injectMembers(TestManagerActivity instance) {
    // Fields are set through the static inject methods.
  }
}
