/*
 * Lets Dagger set the classRepository field of a ClassListPresenter2 through a static method that
 * writes the given ClassGroupService straight into it; injectMembers itself assigns nothing.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ClassGroupService;

import dagger.MembersInjector;

public final class ClassListPresenter2_MembersInjector implements MembersInjector<ClassListPresenter2> {
  @Override
  public void injectMembers(ClassListPresenter2 instance) {
    // Fields are assigned through the static inject methods.
  }

  public static void injectClassRepository(ClassListPresenter2 instance, ClassGroupService classRepository) {
    instance.classRepository = classRepository;
  }
}
