/*
 * Stores a ClassGroupPresenter2 in a ClassGroupActivity's presenter field via one static setter; a
 * later call simply replaces the earlier presenter, and injectMembers assigns nothing.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.ClassGroupPresenter2;

import dagger.MembersInjector;

public final class ClassGroupActivityInjector implements MembersInjector<ClassGroupActivity> {
  public static void injectClassGroupPresenter(ClassGroupActivity instance,
      ClassGroupPresenter2 presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(ClassGroupActivity instance) {
    // Fields are set through the static inject methods.
  }
}
