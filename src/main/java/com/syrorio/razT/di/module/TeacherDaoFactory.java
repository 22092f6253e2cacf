/*
 * Dagger factory for TeacherEntityDao, taken from a DaoSession through
 * DaoModule.provideTeacherEntityDao.
 */
package com.syrorio.razT.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import raz.talcloud.razcommonlib.db.DaoSession;
import raz.talcloud.razcommonlib.db.TeacherEntityDao;

public final class TeacherDaoFactory implements Factory<TeacherEntityDao> {
  private final DaoModule module;
  private final Provider<DaoSession> daoSessionProvider;

  public TeacherDaoFactory(DaoModule module, Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  public static TeacherDaoFactory create(
      DaoModule module, Provider<DaoSession> daoSessionProvider) {
    return new TeacherDaoFactory(module, daoSessionProvider);
  }

  @Override
  public TeacherEntityDao get() {
    // The session provider is called on every get(); the check turns a null DAO into a
    // NullPointerException carrying the message below.
    TeacherEntityDao provided = module.provideTeacherEntityDao(daoSessionProvider.get());
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
