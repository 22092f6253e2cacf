/*
 * Injects a MedalRemote into TaskPresenter's repository field. injectMembers asks the provider on
 * each call, while injectMedalRemote sets a supplied instance directly without a provider.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.MedalRemote;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskPresenter_MembersInjector implements MembersInjector<TaskPresenter> {
    public static void injectMedalRemote(TaskPresenter instance, MedalRemote medalRemote) {
        instance.repository = medalRemote;
    }

    @Override
    public void injectMembers(TaskPresenter instance) {
        injectMedalRemote(instance, medalRemoteProvider.get());
    }

    private final Provider<MedalRemote> medalRemoteProvider;

    public TaskPresenter_MembersInjector(Provider<MedalRemote> medalRemoteProvider) {
        this.medalRemoteProvider = medalRemoteProvider;
    }
}
