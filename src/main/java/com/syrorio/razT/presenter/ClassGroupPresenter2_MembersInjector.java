/*
 * Lets Dagger set the klassRepository field of a ClassGroupPresenter2 through a static method that
 * writes the given ClassGroupService straight into it; injectMembers itself assigns nothing.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ClassGroupService;

import dagger.MembersInjector;

public final class ClassGroupPresenter2_MembersInjector implements MembersInjector<ClassGroupPresenter2> {
  @Override
  public void injectMembers(ClassGroupPresenter2 instance) {
    // Fields are assigned through the static inject methods.
  }

  public static void injectKlassRepository(ClassGroupPresenter2 instance, ClassGroupService klassRepository) {
    instance.klassRepository = klassRepository;
  }
}
