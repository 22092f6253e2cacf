/*
 * Lets Dagger set SubmitResultPresenter's repository field through a static method that assigns
 * the given BookService directly; injectMembers itself assigns nothing.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;

import dagger.MembersInjector;

public final class SubmitResultPresenter_MembersInjector implements MembersInjector<SubmitResultPresenter> {
  @Override
  public void injectMembers(SubmitResultPresenter instance) {
    // Fields are assigned through the static inject methods.
  }

  public static void injectRepository(SubmitResultPresenter instance, BookService repository) {
    instance.repository = repository;
  }
}
