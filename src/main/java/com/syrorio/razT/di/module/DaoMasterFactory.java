/*
 * Dagger factory for DaoMaster: it takes a DevOpenHelper from its provider and passes it to
 * DaoModule.provideDaoMaster, which asks that helper for the writable database.
 */
package com.syrorio.razT.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import raz.talcloud.razcommonlib.db.DaoMaster;

public final class DaoMasterFactory implements Factory<DaoMaster> {
  private final DaoModule module;
  private final Provider<DaoMaster.DevOpenHelper> devOpenHelperProvider;

  public DaoMasterFactory(DaoModule module, Provider<DaoMaster.DevOpenHelper> devOpenHelperProvider) {
    this.module = module;
    this.devOpenHelperProvider = devOpenHelperProvider;
  }

  public static DaoMasterFactory create(DaoModule module, Provider<DaoMaster.DevOpenHelper> devOpenHelperProvider) {
    return new DaoMasterFactory(module, devOpenHelperProvider);
  }

  @Override
  public DaoMaster get() {
    // Getting the master therefore opens the database on the calling thread; a null result stops
    // with NullPointerException.
    DaoMaster provided = module.provideDaoMaster(devOpenHelperProvider.get());
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
