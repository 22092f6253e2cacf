/*
 * Lets Dagger set ReportCurtPresenter's dataManager field through injectClassTestRemote, which
 * assigns the given ClassTestRemote directly; injectMembers itself assigns nothing.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ClassTestRemote;

import dagger.MembersInjector;

public final class ReportCurtPresenter_MembersInjector implements MembersInjector<ReportCurtPresenter> {
  @Override
  public void injectMembers(ReportCurtPresenter instance) {
    // Fields are assigned through the static inject methods.
  }

  public static void injectClassTestRemote(ReportCurtPresenter instance, ClassTestRemote dataManager) {
    instance.dataManager = dataManager;
  }
}
