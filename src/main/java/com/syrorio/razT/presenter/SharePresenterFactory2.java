/*
 * Dagger factory for SharePresenter2; get and create both build a new presenter each call.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class SharePresenterFactory2 implements Factory<SharePresenter2> {
    @Override
    public SharePresenter2 get() {
        return new SharePresenter2();
    }

    public static SharePresenter2 create() {
        return new SharePresenter2();
    }

}
