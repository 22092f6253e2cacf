/*
 * Puts an AnalysisService into ClassOverviewPresenter.classApi for Dagger. injectMembers takes one
 * service from the provider on each call and passes it to the static injectService, which does the
 * assignment and can also be called directly with a known service.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.AnalysisService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassOverviewPresenterInjector implements MembersInjector<ClassOverviewPresenter> {
    private final Provider<AnalysisService> apiServiceProvider;

    public ClassOverviewPresenterInjector(Provider<AnalysisService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(ClassOverviewPresenter instance) {
        injectService((ClassOverviewPresenter) instance, apiServiceProvider.get());
    }

    public static void injectService(ClassOverviewPresenter instance, AnalysisService apiService) {
        instance.classApi = apiService;
    }
}
