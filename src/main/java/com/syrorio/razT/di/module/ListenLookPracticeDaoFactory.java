/*
 * Dagger factory for ListenLookPracticeEntityDao: get() resolves a DaoSession and asks DaoModule
 * for the DAO that session holds.
 */
package com.syrorio.razT.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import raz.talcloud.razcommonlib.db.DaoSession;
import raz.talcloud.razcommonlib.db.ListenLookPracticeEntityDao;

public final class ListenLookPracticeDaoFactory implements Factory<ListenLookPracticeEntityDao> {
  private final DaoModule module;
  private final Provider<DaoSession> daoSessionProvider;

  public ListenLookPracticeDaoFactory(DaoModule module, Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  public static ListenLookPracticeDaoFactory create(
      DaoModule module, Provider<DaoSession> daoSessionProvider) {
    return new ListenLookPracticeDaoFactory(module, daoSessionProvider);
  }

  @Override
  public ListenLookPracticeEntityDao get() {
    // Nothing is cached here, so each call repeats the session lookup; a null DAO throws
    // NullPointerException with the message below.
    ListenLookPracticeEntityDao provided = module.provideListenLookPracticeEntityDao(daoSessionProvider.get());
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
