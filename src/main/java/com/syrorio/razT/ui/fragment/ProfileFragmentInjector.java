/*
 * A Dagger MembersInjector for ProfileFragment. Each injectMembers call takes a
 * ReadingAudioPresenter from the provider and writes it into the package-private presenter field,
 * which initView then attaches. injectPresenter performs that write for a given instance.
 */
package com.syrorio.razT.ui.fragment;

import com.syrorio.razT.presenter.ReadingAudioPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragmentInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ReadingAudioPresenter> presenterProvider;

  public ProfileFragmentInjector(Provider<ReadingAudioPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ProfileFragment instance, ReadingAudioPresenter presenter) {
    instance.presenter = presenter;
  }
}
