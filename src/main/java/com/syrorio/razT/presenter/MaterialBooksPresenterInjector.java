package com.syrorio.razT.presenter;

import com.syrorio.razT.data.MaterialRemote;

import dagger.MembersInjector;

/**
 * Assigns the MaterialRemote given to injectService to bookRepository of a MaterialBooksPresenter.
 */
public final class MaterialBooksPresenterInjector implements MembersInjector<MaterialBooksPresenter> {
    @Override
    public void injectMembers(MaterialBooksPresenter instance) {
        injectService((MaterialBooksPresenter) instance, (MaterialRemote) null);
    }

    public static void injectService(MaterialBooksPresenter instance, MaterialRemote apiService) {
        instance.bookRepository = apiService;
    }
}
