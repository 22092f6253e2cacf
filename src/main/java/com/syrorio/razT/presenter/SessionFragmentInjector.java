package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ClassTestRemote;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets SessionFragment's sessionStore from a ClassTestRemote provider, once per injectMembers
 * call. The field must stay visible here.
 */
public final class SessionFragmentInjector implements MembersInjector<SessionFragment> {
  private final Provider<ClassTestRemote> sessionStoreProvider;

  public SessionFragmentInjector(Provider<ClassTestRemote> sessionStoreProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public void injectMembers(SessionFragment instance) {
    injectSessionStore(instance, sessionStoreProvider.get());
  }

  public static void injectSessionStore(SessionFragment instance, ClassTestRemote sessionStore) {
    instance.sessionStore = sessionStore;
  }
}
