/*
 * Dagger members injector for BaseImgShareActivity; its only working method, injectPresenter, sets
 * the activity's presenter field to the given ResultPresenter.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.ResultPresenter;

import dagger.MembersInjector;

public final class BaseImgShareActivityInjector implements MembersInjector<BaseImgShareActivity> {
  public static void injectPresenter(BaseImgShareActivity instance, ResultPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(BaseImgShareActivity instance) {
    // Fields are set through the static inject methods.
  }
}
