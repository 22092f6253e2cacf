/*
 * Assigns the NotificationRemote from its provider to NotificationPresenter's repository field.
 * injectMembers fetches from the provider on every call, and the static setter assigns a given
 * instance directly without a provider.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.NotificationRemote;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationPresenter_MembersInjector implements MembersInjector<NotificationPresenter> {
    public static void injectNotificationRemote(NotificationPresenter instance, NotificationRemote notificationRemote) {
        instance.repository = notificationRemote;
    }

    @Override
    public void injectMembers(NotificationPresenter instance) {
        injectNotificationRemote(instance, notificationRemoteProvider.get());
    }

    private final Provider<NotificationRemote> notificationRemoteProvider;

    public NotificationPresenter_MembersInjector(Provider<NotificationRemote> notificationRemoteProvider) {
        this.notificationRemoteProvider = notificationRemoteProvider;
    }
}
