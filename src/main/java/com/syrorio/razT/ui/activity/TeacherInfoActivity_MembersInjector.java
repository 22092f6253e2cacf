/*
 * Assigns three dependencies to a TeacherInfoActivity: a SessionCache to userManager, an
 * AvatarPresenter to presenter and an OssUploader to ossUploader. injectMembers reads each of the
 * three providers kept since construction once, in that order, and routes each value through a
 * static setter that writes the field.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.AvatarPresenter;
import com.syrorio.app.util.SessionCache;
import com.syrorio.razT.util.z0.OssUploader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeacherInfoActivity_MembersInjector implements MembersInjector<TeacherInfoActivity> {
  private final Provider<SessionCache> userManagerProvider;

  private final Provider<AvatarPresenter> presenterProvider;

  private final Provider<OssUploader> ossUploaderProvider;

  public TeacherInfoActivity_MembersInjector(Provider<SessionCache> userManagerProvider,
      Provider<AvatarPresenter> presenterProvider, Provider<OssUploader> ossUploaderProvider) {
    this.userManagerProvider = userManagerProvider;
    this.presenterProvider = presenterProvider;
    this.ossUploaderProvider = ossUploaderProvider;
  }

  /**
   * Calling this again replaces all three fields with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(TeacherInfoActivity instance) {
    injectUserManager(instance, userManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectOssUploader(instance, ossUploaderProvider.get());
  }

  public static void injectUserManager(TeacherInfoActivity instance, SessionCache userManager) {
    instance.userManager = userManager;
  }

  public static void injectPresenter(TeacherInfoActivity instance, AvatarPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectOssUploader(TeacherInfoActivity instance, OssUploader ossUploader) {
    instance.ossUploader = ossUploader;
  }
}
