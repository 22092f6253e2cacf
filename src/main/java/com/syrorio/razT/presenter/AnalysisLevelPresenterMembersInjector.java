/*
 * Assigns the api field of an AnalysisLevelPresenter through the static injectApi method.
 * injectMembers does nothing, so injectApi has to be called after construction.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.AnalysisService;

import dagger.MembersInjector;

public final class AnalysisLevelPresenterMembersInjector
        implements MembersInjector<AnalysisLevelPresenter> {

    public static void injectApi(AnalysisLevelPresenter instance, AnalysisService api) {
        instance.api = api;
    }

    @Override
    public void injectMembers(AnalysisLevelPresenter instance) {
        // Fields are set through the static inject methods.
    }
}
