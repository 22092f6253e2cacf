/*
 * Assigns the ClassTestRemote taken from its provider to TestPagePresenter's repository field.
 * Each injectMembers call fetches from the provider again, and injectClassTestRemote can set an
 * instance directly.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ClassTestRemote;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestPagePresenter_MembersInjector implements MembersInjector<TestPagePresenter> {
    public static void injectClassTestRemote(TestPagePresenter instance, ClassTestRemote classTestRemote) {
        instance.repository = classTestRemote;
    }

    @Override
    public void injectMembers(TestPagePresenter instance) {
        injectClassTestRemote(instance, classTestRemoteProvider.get());
    }

    private final Provider<ClassTestRemote> classTestRemoteProvider;

    public TestPagePresenter_MembersInjector(Provider<ClassTestRemote> classTestRemoteProvider) {
        this.classTestRemoteProvider = classTestRemoteProvider;
    }
}
