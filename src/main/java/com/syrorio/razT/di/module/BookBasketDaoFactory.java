/*
 * Dagger factory for BookBasketEntityDao: each get() takes a DaoSession from its provider and has
 * DaoModule return that session's book-basket DAO.
 */
package com.syrorio.razT.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import raz.talcloud.razcommonlib.db.BookBasketEntityDao;
import raz.talcloud.razcommonlib.db.DaoSession;

public final class BookBasketDaoFactory implements Factory<BookBasketEntityDao> {
  private final DaoModule module;
  private final Provider<DaoSession> daoSessionProvider;

  public BookBasketDaoFactory(DaoModule module, Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  public static BookBasketDaoFactory create(
      DaoModule module, Provider<DaoSession> daoSessionProvider) {
    return new BookBasketDaoFactory(module, daoSessionProvider);
  }

  @Override
  public BookBasketEntityDao get() {
    // This class holds no DAO, so whether callers share one depends on the session provider passed
    // in; a null DAO throws NullPointerException with the message below.
    BookBasketEntityDao provided = module.provideBookBasketEntityDao(daoSessionProvider.get());
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
