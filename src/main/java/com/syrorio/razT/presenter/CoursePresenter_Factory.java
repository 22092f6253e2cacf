/*
 * Returns a freshly constructed CoursePresenter from each get call, built with the no-argument
 * constructor.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class CoursePresenter_Factory implements Factory<CoursePresenter> {

    @Override
    public CoursePresenter get() {
        return newInstance();
    }

    public static CoursePresenter newInstance() {
        return new CoursePresenter();
    }
}
