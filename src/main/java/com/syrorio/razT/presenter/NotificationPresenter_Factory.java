/*
 * Creates a NotificationPresenter with the no-argument constructor on each get call; no fields are
 * injected here.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class NotificationPresenter_Factory implements Factory<NotificationPresenter> {

    @Override
    public NotificationPresenter get() {
        return newInstance();
    }

    public static NotificationPresenter newInstance() {
        return new NotificationPresenter();
    }
}
