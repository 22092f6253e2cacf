/*
 * Dagger members injector for OpinionActivity that sets opinionPresenter and ossUploader through
 * two static methods; injectMembers leaves the instance unchanged.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.AccountFragment;
import com.syrorio.razT.util.z0.OssUploader;

import dagger.MembersInjector;

public final class OpinionActivityInjector implements MembersInjector<OpinionActivity> {
  /**
   * The value stored in opinionPresenter has the type AccountFragment.
   */
  public static void injectOpinionPresenter(OpinionActivity instance,
      AccountFragment opinionPresenter) {
    instance.opinionPresenter = opinionPresenter;
  }

  public static void injectOssUploader(OpinionActivity instance, OssUploader ossUploader) {
    instance.ossUploader = ossUploader;
  }

  @Override
  public void injectMembers(OpinionActivity instance) {
    // Fields are set through the static inject methods.
  }
}
