/*
 * Sets a ForgetPwdValidateActivity's presenter to the given LoginPresenter3 through one static
 * setter; calling injectMembers alone leaves that field as it was.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.LoginPresenter3;

import dagger.MembersInjector;

public final class ForgetPwdValidateActivityInjector implements MembersInjector<ForgetPwdValidateActivity> {
  public static void injectForgetPwdPresenter(ForgetPwdValidateActivity instance,
      LoginPresenter3 presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(ForgetPwdValidateActivity instance) {
    // Fields are set through the static inject methods.
  }
}
