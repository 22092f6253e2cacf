/*
 * Creates a new ClassAnalysisPresenter on each get call through the no-argument constructor,
 * leaving api for the members injector.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class ClassAnalysisPresenterFactory implements Factory<ClassAnalysisPresenter> {

    @Override
    public ClassAnalysisPresenter get() {
        return create();
    }

    public static ClassAnalysisPresenter create() {
        return new ClassAnalysisPresenter();
    }
}
