/*
 * Stores a StudentPresenter in an IntoStudentActivity's presenter field with a direct assignment;
 * a second call replaces the first value.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.StudentPresenter;

import dagger.MembersInjector;

public final class IntoStudentActivityInjector implements MembersInjector<IntoStudentActivity> {
  public static void injectIntoStudentPresenter(IntoStudentActivity instance,
      StudentPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(IntoStudentActivity instance) {
    // Fields are set through the static inject methods.
  }
}
