/*
 * Dagger members injector for CreateKlassActivity; injectPresenter stores a ClassListPresenter in
 * the presenter field, and injectMembers sets nothing.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.ClassListPresenter;

import dagger.MembersInjector;

public final class CreateKlassActivityInjector implements MembersInjector<CreateKlassActivity> {
  public static void injectPresenter(CreateKlassActivity instance, ClassListPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(CreateKlassActivity instance) {
    // Fields are set through the static inject methods.
  }
}
