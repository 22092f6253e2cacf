/*
 * injectMembers takes one instance from each provider per call and passes it to the matching
 * static setter, which writes a field of the presenter directly.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.AnalysisService;
import com.syrorio.razT.data.ClassGroupService;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills StudentStudyAnalysisPresenter's studyRepository and profileRepository fields. Both must
 * stay non-private for these static setters.
 */
public final class StudentStudyAnalysisPresenterMembersInjector implements MembersInjector<StudentStudyAnalysisPresenter> {
  /**
   * Supplies the value written to analysisService.
   */
  private final Provider<AnalysisService> studentStudyRepositoryProvider;
  /**
   * Supplies the value written to classGroupService.
   */
  private final Provider<ClassGroupService> profileRepositoryProvider;

  public StudentStudyAnalysisPresenterMembersInjector(Provider<AnalysisService> studentStudyRepositoryProvider,
      Provider<ClassGroupService> profileRepositoryProvider) {
    this.studentStudyRepositoryProvider = studentStudyRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public void injectMembers(StudentStudyAnalysisPresenter instance) {
    // get() is called on every injection; whether this returns a shared or a new instance depends
    // on how the provider is bound.
    injectStudentStudyRepository(instance, studentStudyRepositoryProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
  }

  /**
   * Static, so a field can be set without an injector instance; the parameter name differs from
   * the field it writes, analysisService.
   */
  public static void injectStudentStudyRepository(StudentStudyAnalysisPresenter instance, AnalysisService studentStudyRepository) {
    instance.analysisService = studentStudyRepository;
  }

  public static void injectProfileRepository(StudentStudyAnalysisPresenter instance, ClassGroupService profileRepository) {
    // Writes classGroupService, not a field named after the parameter.
    instance.classGroupService = profileRepository;
  }
}
