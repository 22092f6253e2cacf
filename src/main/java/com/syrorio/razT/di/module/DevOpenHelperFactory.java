/*
 * Dagger factory for the database open helper: it takes a Context from its provider and has
 * DaoModule build a helper for the raz_db file.
 */
package com.syrorio.razT.di.module;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import raz.talcloud.razcommonlib.db.DaoMaster;

public final class DevOpenHelperFactory implements Factory<DaoMaster.DevOpenHelper> {
  private final DaoModule module;
  private final Provider<Context> contextProvider;

  public DevOpenHelperFactory(DaoModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static DevOpenHelperFactory create(DaoModule module, Provider<Context> contextProvider) {
    return new DevOpenHelperFactory(module, contextProvider);
  }

  @Override
  public DaoMaster.DevOpenHelper get() {
    // The helper gets whatever Context binding the graph holds, the application context when it
    // comes from AppModule.provideContext; a null helper throws NullPointerException.
    DaoMaster.DevOpenHelper provided = module.provideDevOpenHelper(contextProvider.get());
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
