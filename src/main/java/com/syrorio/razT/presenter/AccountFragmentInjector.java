/*
 * Fills an AccountFragment's apiRepository field from an ApiRepository provider. Each
 * injectMembers call draws one value from the provider and hands it to the static setter, which
 * writes the field directly and can also be called on its own.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AccountFragmentInjector implements MembersInjector<AccountFragment> {
  private final Provider<ApiRepository> accountRepositoryProvider;

  public AccountFragmentInjector(Provider<ApiRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    injectAccountRepository(instance, accountRepositoryProvider.get());
  }

  public static void injectAccountRepository(AccountFragment instance, ApiRepository accountRepository) {
    instance.apiRepository = accountRepository;
  }
}
