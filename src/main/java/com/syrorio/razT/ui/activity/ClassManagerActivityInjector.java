/*
 * Fills a ClassManagerActivity with a ReadingEventPresenter and an EventTracker, each written by
 * its own static setter into a separate field with no validation.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.ReadingEventPresenter;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class ClassManagerActivityInjector implements MembersInjector<ClassManagerActivity> {
  public static void injectClassManagerPresenter(ClassManagerActivity instance,
      ReadingEventPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectToastHelper(ClassManagerActivity instance,
      EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  /**
   * This override writes neither field.
   */
  @Override
  public void injectMembers(ClassManagerActivity instance) {
    // Fields are set through the static inject methods.
  }
}
