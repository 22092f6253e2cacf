package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ClassTestRemote;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets ManagerGradePresenter's classTestRemote from a ClassTestRemote provider, once per injectMembers
 * call. The field must stay visible here.
 */
public final class SessionFragmentInjector implements MembersInjector<ManagerGradePresenter> {
  private final Provider<ClassTestRemote> sessionStoreProvider;

  public SessionFragmentInjector(Provider<ClassTestRemote> sessionStoreProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public void injectMembers(ManagerGradePresenter instance) {
    injectSessionStore(instance, sessionStoreProvider.get());
  }

  public static void injectSessionStore(ManagerGradePresenter instance, ClassTestRemote sessionStore) {
    instance.classTestRemote = sessionStore;
  }
}
