/*
 * Writes a given ClassGroupService into the gradeServiceApi field of a ClassGroupPresenter through
 * the static injectRepository, assigning the field directly.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ClassGroupService;

import dagger.MembersInjector;

public final class ClassGroupPresenterFieldInjector implements MembersInjector<ClassGroupPresenter> {
  public static void injectRepository(ClassGroupPresenter instance,
      ClassGroupService gradeServiceApi) {
    instance.gradeServiceApi = gradeServiceApi;
  }

  @Override
  public void injectMembers(ClassGroupPresenter instance) {
    // Fields are set through the static inject methods.
  }
}
