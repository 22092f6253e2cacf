/*
 * Each get call creates a new TestReportPresenter with the no-argument constructor and sets none
 * of its fields.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class TestReportPresenter_Factory implements Factory<TestReportPresenter> {

    @Override
    public TestReportPresenter get() {
        return newInstance();
    }

    public static TestReportPresenter newInstance() {
        return new TestReportPresenter();
    }
}
