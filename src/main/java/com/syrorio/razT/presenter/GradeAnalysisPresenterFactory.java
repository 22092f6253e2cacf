/*
 * Dagger factory for GradeAnalysisPresenter; get and create both construct a new presenter each
 * time they are called.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class GradeAnalysisPresenterFactory implements Factory<GradeAnalysisPresenter> {
    @Override
    public GradeAnalysisPresenter get() {
        return new GradeAnalysisPresenter();
    }

    public static GradeAnalysisPresenter create() {
        return new GradeAnalysisPresenter();
    }

}
