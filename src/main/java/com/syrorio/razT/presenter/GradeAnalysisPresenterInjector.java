/*
 * Member injector for GradeAnalysisPresenter: injectRepository assigns the AnalysisService to its
 * package-visible repository field, and injectMembers leaves the instance untouched.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.AnalysisService;

import dagger.MembersInjector;

public final class GradeAnalysisPresenterInjector implements MembersInjector<GradeAnalysisPresenter> {

    public static void injectRepository(GradeAnalysisPresenter gradeAnalysisPresenter, AnalysisService repository) {
        gradeAnalysisPresenter.repository = repository;
    }

    @Override
    public void injectMembers(GradeAnalysisPresenter instance) {
        // Fields are set through the static inject methods.
    }
}
