/*
 * Dagger factory for DaoSession: each get() takes a DaoMaster from its provider and has DaoModule
 * start a new session on it.
 */
package com.syrorio.razT.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import raz.talcloud.razcommonlib.db.DaoMaster;
import raz.talcloud.razcommonlib.db.DaoSession;

public final class DaoSessionFactory implements Factory<DaoSession> {
  private final DaoModule module;
  private final Provider<DaoMaster> daoMasterProvider;

  public DaoSessionFactory(DaoModule module, Provider<DaoMaster> daoMasterProvider) {
    this.module = module;
    this.daoMasterProvider = daoMasterProvider;
  }

  public static DaoSessionFactory create(DaoModule module, Provider<DaoMaster> daoMasterProvider) {
    return new DaoSessionFactory(module, daoMasterProvider);
  }

  @Override
  public DaoSession get() {
    // The module opens a new session on each call and this class keeps none, so whether the
    // session is shared rests on the provider passed in.
    DaoSession provided = module.provideDaoSession(daoMasterProvider.get());
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
