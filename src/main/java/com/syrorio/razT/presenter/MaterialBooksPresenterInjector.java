/*
 * Puts a MaterialRemote into MaterialBooksPresenter.bookRepository for Dagger. injectMembers takes
 * one value from the provider on each call and passes it to the static injectService, which does
 * the assignment and can also be called directly with a known instance.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.MaterialRemote;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialBooksPresenterInjector implements MembersInjector<MaterialBooksPresenter> {
    private final Provider<MaterialRemote> apiServiceProvider;

    public MaterialBooksPresenterInjector(Provider<MaterialRemote> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(MaterialBooksPresenter instance) {
        injectService((MaterialBooksPresenter) instance, apiServiceProvider.get());
    }

    public static void injectService(MaterialBooksPresenter instance, MaterialRemote apiService) {
        instance.bookRepository = apiService;
    }
}
