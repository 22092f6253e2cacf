/*
 * Assigns a ClassGroupService to GroupAddStudentsPresenter's classGroupService field. Each
 * injectMembers call fetches one value from the provider and passes it to the static setter, which
 * writes the field directly, so the field needs package access.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ClassGroupService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ProfileFragmentInjector implements MembersInjector<GroupAddStudentsPresenter> {
  private final Provider<ClassGroupService> profileRepositoryProvider;

  public ProfileFragmentInjector(Provider<ClassGroupService> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public void injectMembers(GroupAddStudentsPresenter instance) {
    injectProfileRepository(instance, profileRepositoryProvider.get());
  }

  public static void injectProfileRepository(GroupAddStudentsPresenter instance, ClassGroupService profileRepository) {
    instance.classGroupService = profileRepository;
  }
}
