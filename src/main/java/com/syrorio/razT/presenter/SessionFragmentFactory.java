package com.syrorio.razT.presenter;

import dagger.internal.Factory;

/**
 * Each get() returns a new SessionFragment; sessionStore is set by SessionFragmentInjector.
 */
public final class SessionFragmentFactory implements Factory<SessionFragment> {
  @Override
  public SessionFragment get() {
    return create();
  }

  public static SessionFragment create() {
    return new SessionFragment();
  }
}
