/*
 * Builds PublishPresenter instances for Dagger through the no-argument constructor, from get() or
 * the static create(), with no fields injected here.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class GroupCreatePresenterFactory implements Factory<PublishPresenter> {
    @Override
    public PublishPresenter get() {
        return new PublishPresenter();
    }

    public static PublishPresenter create() {
        return new PublishPresenter();
    }
}
