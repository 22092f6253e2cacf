/*
 * Dagger factory that has AppModule build AppPreferences from the constructor context.
 */
package com.syrorio.razT.di.module;

import com.syrorio.app.util.AppPreferences;

import dagger.internal.Factory;

public final class PreferenceFactory implements Factory<AppPreferences> {
  private final AppModule module;

  public PreferenceFactory(AppModule module) {
    this.module = module;
  }

  public static PreferenceFactory create(AppModule module) {
    return new PreferenceFactory(module);
  }

  @Override
  public AppPreferences get() {
    // Each call creates a new AppPreferences, and nothing is kept in this class.
    AppPreferences provided = module.providePreferenceHelper();
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
