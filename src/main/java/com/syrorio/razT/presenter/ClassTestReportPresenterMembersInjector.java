/*
 * Assigns ClassTestReportPresenter's ClassTestRemote field through the static injectRepository.
 * The injectMembers override sets nothing, so the static call is required.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ClassTestRemote;

import dagger.MembersInjector;

public final class ClassTestReportPresenterMembersInjector implements MembersInjector<ClassTestReportPresenter> {
  public static void injectRepository(ClassTestReportPresenter instance, ClassTestRemote repository) {
    instance.repository = repository;
  }

  @Override
  public void injectMembers(ClassTestReportPresenter instance) {
    // Fields are set through the static inject methods.
  }
}
