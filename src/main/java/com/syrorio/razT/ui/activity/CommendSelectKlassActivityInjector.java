/*
 * Dagger members injector for CommendSelectKlassActivity; injectPresenter places a SharePresenter2
 * in the presenter field, and injectMembers makes no assignment.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.SharePresenter2;

import dagger.MembersInjector;

public final class CommendSelectKlassActivityInjector implements MembersInjector<CommendSelectKlassActivity> {
  public static void injectPresenter(CommendSelectKlassActivity instance,
      SharePresenter2 presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(CommendSelectKlassActivity instance) {
    // Fields are set through the static inject methods.
  }
}
