package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;

import dagger.MembersInjector;

/**
 * Writes the repository field directly. injectMembers does nothing, so an instance is only filled
 * through injectRepository.
 */
public final class ChEndPresenterFieldInjector implements MembersInjector<ChEndPresenter> {
  public static void injectRepository(ChEndPresenter instance, BookService repository) {
    instance.repository = repository;
  }

  @Override
  public void injectMembers(ChEndPresenter instance) {
    // Fields are set through the static inject methods.
  }
}
