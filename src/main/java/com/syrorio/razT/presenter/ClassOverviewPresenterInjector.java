package com.syrorio.razT.presenter;

import com.syrorio.razT.data.AnalysisService;

import dagger.MembersInjector;

/**
 * Assigns the AnalysisService given to injectService to classApi of a ClassOverviewPresenter.
 */
public final class ClassOverviewPresenterInjector implements MembersInjector<ClassOverviewPresenter> {
    @Override
    public void injectMembers(ClassOverviewPresenter instance) {
        injectService((ClassOverviewPresenter) instance, (AnalysisService) null);
    }

    public static void injectService(ClassOverviewPresenter instance, AnalysisService apiService) {
        instance.classApi = apiService;
    }
}
