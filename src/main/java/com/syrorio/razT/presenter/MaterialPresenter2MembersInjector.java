/*
 * Sets the materialRemote field of a MaterialPresenter2 through the static injectMaterialRemote
 * method. injectMembers makes no change, so that method must be called after construction.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.MaterialRemote;

import dagger.MembersInjector;

public final class MaterialPresenter2MembersInjector implements MembersInjector<MaterialPresenter2> {

    public static void injectMaterialRemote(MaterialPresenter2 instance,
            MaterialRemote materialRemote) {
        instance.materialRemote = materialRemote;
    }

    @Override
    public void injectMembers(MaterialPresenter2 instance) {
        // Fields are set through the static inject methods.
    }
}
