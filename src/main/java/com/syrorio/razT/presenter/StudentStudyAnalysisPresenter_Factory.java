/*
 * Builds StudentStudyAnalysisPresenter through its package-private no-argument constructor; every
 * get call returns a new instance with no fields injected.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class StudentStudyAnalysisPresenter_Factory implements Factory<StudentStudyAnalysisPresenter> {

    @Override
    public StudentStudyAnalysisPresenter get() {
        return newInstance();
    }

    public static StudentStudyAnalysisPresenter newInstance() {
        return new StudentStudyAnalysisPresenter();
    }
}
