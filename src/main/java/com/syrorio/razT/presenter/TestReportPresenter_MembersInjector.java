/*
 * Sets TestReportPresenter's repository field to the ClassTestRemote from its provider. The
 * provider is asked once per injectMembers call, and the static injectClassTestRemote assigns a
 * given instance without a provider.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ClassTestRemote;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestReportPresenter_MembersInjector implements MembersInjector<TestReportPresenter> {
    public static void injectClassTestRemote(TestReportPresenter instance,
            ClassTestRemote classTestRemote) {
        instance.repository = classTestRemote;
    }

    @Override
    public void injectMembers(TestReportPresenter instance) {
        injectClassTestRemote(instance, classTestRemoteProvider.get());
    }

    private final Provider<ClassTestRemote> classTestRemoteProvider;

    public TestReportPresenter_MembersInjector(Provider<ClassTestRemote> classTestRemoteProvider) {
        this.classTestRemoteProvider = classTestRemoteProvider;
    }
}
