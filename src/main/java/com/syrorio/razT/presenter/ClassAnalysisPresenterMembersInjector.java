/*
 * Assigns the api field of a ClassAnalysisPresenter through the static injectApi method.
 * injectMembers leaves the instance unchanged, so injectApi must be called after construction.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.AnalysisService;

import dagger.MembersInjector;

public final class ClassAnalysisPresenterMembersInjector
        implements MembersInjector<ClassAnalysisPresenter> {

    public static void injectApi(ClassAnalysisPresenter instance, AnalysisService api) {
        instance.api = api;
    }

    @Override
    public void injectMembers(ClassAnalysisPresenter instance) {
        // Fields are set through the static inject methods.
    }
}
