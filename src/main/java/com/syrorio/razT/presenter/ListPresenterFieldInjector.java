/*
 * Writes a given AnalysisService into a ListPresenter's repository field. The field has no access
 * modifier, so this injector has to stay in the same package.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.AnalysisService;

import dagger.MembersInjector;

public final class ListPresenterFieldInjector implements MembersInjector<ListPresenter> {
  public static void injectRepository(ListPresenter instance, AnalysisService repository) {
    instance.repository = repository;
  }

  @Override
  public void injectMembers(ListPresenter instance) {
    // Fields are set through the static inject methods.
  }
}
