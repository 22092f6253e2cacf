/*
 * Builds SearchPresenter instances for Dagger through the no-argument constructor, from get() or
 * the static create(), with no fields filled in here.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class AccountPresenterFactory implements Factory<SearchPresenter> {
    @Override
    public SearchPresenter get() {
        return new SearchPresenter();
    }

    public static SearchPresenter create() {
        return new SearchPresenter();
    }
}
