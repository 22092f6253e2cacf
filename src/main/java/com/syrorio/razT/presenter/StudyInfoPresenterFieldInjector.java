/*
 * Sets the two injected sources of a StudyInfoPresenter through separate static methods.
 * injectRepository writes the AnalysisService into studyRepository, and injectSecondaryRepository
 * writes the MedalRemote into medalRepository. Each method touches only its own field, so they can
 * run in either order.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.AnalysisService;
import com.syrorio.razT.data.MedalRemote;

import dagger.MembersInjector;

public final class StudyInfoPresenterFieldInjector implements MembersInjector<StudyInfoPresenter> {
  public static void injectRepository(StudyInfoPresenter instance, AnalysisService studyRepository) {
    instance.studyRepository = studyRepository;
  }

  public static void injectSecondaryRepository(StudyInfoPresenter instance,
      MedalRemote medalRepository) {
    instance.medalRepository = medalRepository;
  }

  @Override
  public void injectMembers(StudyInfoPresenter instance) {
    // Fields are set through the static inject methods.
  }
}
