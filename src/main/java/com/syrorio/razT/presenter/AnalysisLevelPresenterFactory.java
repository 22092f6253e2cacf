/*
 * Builds AnalysisLevelPresenter with its no-argument constructor, so each get call returns a new
 * instance with api still unset.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class AnalysisLevelPresenterFactory implements Factory<AnalysisLevelPresenter> {

    @Override
    public AnalysisLevelPresenter get() {
        return create();
    }

    public static AnalysisLevelPresenter create() {
        return new AnalysisLevelPresenter();
    }
}
