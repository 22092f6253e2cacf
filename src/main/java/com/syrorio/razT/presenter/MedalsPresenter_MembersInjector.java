/*
 * Lets Dagger set MedalsPresenter's medalRemote field through a static method that assigns the
 * given MedalRemote directly; injectMembers itself assigns nothing.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.MedalRemote;

import dagger.MembersInjector;

public final class MedalsPresenter_MembersInjector implements MembersInjector<MedalsPresenter> {
  @Override
  public void injectMembers(MedalsPresenter instance) {
    // Fields are assigned through the static inject methods.
  }

  public static void injectMedalRemote(MedalsPresenter instance, MedalRemote medalRemote) {
    instance.medalRemote = medalRemote;
  }
}
