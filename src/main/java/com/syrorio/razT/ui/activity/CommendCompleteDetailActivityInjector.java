/*
 * Hands a StudentListPresenter2 to a CommendCompleteDetailActivity by assigning it to the
 * presenter field; the setter is static, so the target instance must be passed explicitly.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.StudentListPresenter2;

import dagger.MembersInjector;

public final class CommendCompleteDetailActivityInjector implements MembersInjector<CommendCompleteDetailActivity> {
  public static void injectCommendCompleteDetailPresenter(CommendCompleteDetailActivity instance,
      StudentListPresenter2 presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(CommendCompleteDetailActivity instance) {
    // Fields are set through the static inject methods.
  }
}
