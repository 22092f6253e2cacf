/*
 * Dagger members injector for ForgetPwdResetActivity; injectPresenter assigns a LoginPresenter2 to
 * the presenter field, and injectMembers performs no injection.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.LoginPresenter2;

import dagger.MembersInjector;

public final class ForgetPwdResetActivityInjector implements MembersInjector<ForgetPwdResetActivity> {
  public static void injectPresenter(ForgetPwdResetActivity instance, LoginPresenter2 presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(ForgetPwdResetActivity instance) {
    // Fields are set through the static inject methods.
  }
}
