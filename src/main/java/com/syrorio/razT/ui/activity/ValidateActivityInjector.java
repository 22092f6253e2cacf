/*
 * Dagger members injector for ValidateActivity that stores an OssUploader in ossUploader and a
 * ValidatePresenter in presenter. Either static method may run first, and injectMembers does
 * nothing.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.ValidatePresenter;
import com.syrorio.razT.util.z0.OssUploader;

import dagger.MembersInjector;

public final class ValidateActivityInjector implements MembersInjector<ValidateActivity> {
  public static void injectUtil(ValidateActivity instance, OssUploader ossUploader) {
    instance.ossUploader = ossUploader;
  }

  public static void injectPresenter(ValidateActivity instance, ValidatePresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(ValidateActivity instance) {
    // Fields are set through the static inject methods.
  }
}
