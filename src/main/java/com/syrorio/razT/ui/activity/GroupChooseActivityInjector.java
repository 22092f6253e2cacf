/*
 * Assigns a ClassGroupPresenter, not the ClassGroupPresenter2 used by ClassGroupActivityInjector,
 * to a GroupChooseActivity's presenter field through one static setter.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.ClassGroupPresenter;

import dagger.MembersInjector;

public final class GroupChooseActivityInjector implements MembersInjector<GroupChooseActivity> {
  public static void injectGroupChoosePresenter(GroupChooseActivity instance,
      ClassGroupPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(GroupChooseActivity instance) {
    // Fields are set through the static inject methods.
  }
}
