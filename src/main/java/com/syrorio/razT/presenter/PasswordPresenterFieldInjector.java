/*
 * Writes a given ApiRepository into the accountRepository field of a PasswordPresenter through the
 * static injectRepository. The direct assignment needs the field to be visible within this
 * package.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;

import dagger.MembersInjector;

public final class PasswordPresenterFieldInjector implements MembersInjector<PasswordPresenter> {
  public static void injectRepository(PasswordPresenter instance, ApiRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  @Override
  public void injectMembers(PasswordPresenter instance) {
    // Fields are set through the static inject methods.
  }
}
