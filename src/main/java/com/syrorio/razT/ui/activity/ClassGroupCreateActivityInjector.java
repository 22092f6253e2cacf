/*
 * Supplies a ClassGroupCreateActivity with a GroupStudentPresenter by assigning it straight to the
 * presenter field, reachable because both classes share a package and the field is not private.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.GroupStudentPresenter;

import dagger.MembersInjector;

public final class ClassGroupCreateActivityInjector implements MembersInjector<ClassGroupCreateActivity> {
  public static void injectClassGroupCreatePresenter(ClassGroupCreateActivity instance,
      GroupStudentPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(ClassGroupCreateActivity instance) {
    // Fields are set through the static inject methods.
  }
}
