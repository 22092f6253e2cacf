/*
 * Supplies AccountFragment instances for dependency injection, building a new one through its
 * no-argument constructor on every get().
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class AccountFragmentFactory implements Factory<AccountFragment> {
  @Override
  public AccountFragment get() {
    return create();
  }

  public static AccountFragment create() {
    return new AccountFragment();
  }
}
