/*
 * Stores a SchoolListPresenter in a SelectSchoolActivity's presenter field through one static
 * setter; injectMembers performs no assignment, so only that setter fills the field.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.SchoolListPresenter;

import dagger.MembersInjector;

public final class SelectSchoolActivityInjector implements MembersInjector<SelectSchoolActivity> {
  public static void injectSelectSchoolPresenter(SelectSchoolActivity instance,
      SchoolListPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(SelectSchoolActivity instance) {
    // Fields are set through the static inject methods.
  }
}
