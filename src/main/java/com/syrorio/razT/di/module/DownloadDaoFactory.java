/*
 * Dagger factory for DownloadEntityDao, read from the DaoSession that its provider supplies, via
 * DaoModule.provideDownloadEntityDao.
 */
package com.syrorio.razT.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import raz.talcloud.razcommonlib.db.DaoSession;
import raz.talcloud.razcommonlib.db.DownloadEntityDao;

public final class DownloadDaoFactory implements Factory<DownloadEntityDao> {
  private final DaoModule module;
  private final Provider<DaoSession> daoSessionProvider;

  public DownloadDaoFactory(DaoModule module, Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  public static DownloadDaoFactory create(
      DaoModule module, Provider<DaoSession> daoSessionProvider) {
    return new DownloadDaoFactory(module, daoSessionProvider);
  }

  @Override
  public DownloadEntityDao get() {
    // Getting the session may in turn build the helper and master, opening the database on this
    // thread; a null DAO stops here with NullPointerException.
    DownloadEntityDao provided = module.provideDownloadEntityDao(daoSessionProvider.get());
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
