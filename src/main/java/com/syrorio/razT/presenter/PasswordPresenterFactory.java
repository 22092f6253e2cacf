/*
 * Builds a new PasswordPresenter on every get(), taking one ApiRepository from the provider per
 * call and passing it to the constructor. create can also be called directly with a repository
 * already in hand.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PasswordPresenterFactory implements Factory<PasswordPresenter> {
  private final Provider<ApiRepository> accountRepositoryProvider;

  public PasswordPresenterFactory(Provider<ApiRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public PasswordPresenter get() {
    return create(accountRepositoryProvider.get());
  }

  public static PasswordPresenter create(ApiRepository accountRepository) {
    return new PasswordPresenter(accountRepository);
  }
}
