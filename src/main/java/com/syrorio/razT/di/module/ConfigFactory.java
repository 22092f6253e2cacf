/*
 * Dagger factory that builds the SessionCache through AppModule.provideConfigHelper, feeding it
 * the AppPreferences from its provider and rejecting a null result with NullPointerException.
 */
package com.syrorio.razT.di.module;

import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.SessionCache;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 配置
 */

public final class ConfigFactory implements Factory<SessionCache> {
  private final AppModule module;
  private final Provider<AppPreferences> preferenceProvider;

  public ConfigFactory(AppModule module, Provider<AppPreferences> preferenceProvider) {
    this.module = module;
    this.preferenceProvider = preferenceProvider;
  }

  public static ConfigFactory create(AppModule module, Provider<AppPreferences> preferenceProvider) {
    return new ConfigFactory(module, preferenceProvider);
  }

  @Override
  public SessionCache get() {
    // The preferences are resolved first on every call, and nothing is cached in this class
    // between calls.
    SessionCache provided = module.provideConfigHelper(preferenceProvider.get());
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
