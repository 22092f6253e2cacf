/*
 * Injects two dependencies into a MainPresenter: an ApiRepository into apiRepository and
 * AppPreferences into appPreferences. Each injectMembers call draws one value from each provider,
 * the repository first. The static setters write the fields directly, so both fields must stay
 * reachable from this package, and each setter can also be called on its own.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;
import com.syrorio.app.util.AppPreferences;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SettingsPresenterInjector implements MembersInjector<MainPresenter> {
  private final Provider<ApiRepository> accountRepositoryProvider;
  private final Provider<AppPreferences> preferenceStoreProvider;

  public SettingsPresenterInjector(Provider<ApiRepository> accountRepositoryProvider,
      Provider<AppPreferences> preferenceStoreProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectPreferenceStore(instance, preferenceStoreProvider.get());
  }

  public static void injectAccountRepository(MainPresenter instance, ApiRepository accountRepository) {
    instance.apiRepository = accountRepository;
  }

  public static void injectPreferenceStore(MainPresenter instance, AppPreferences preferenceStore) {
    instance.appPreferences = preferenceStore;
  }
}
