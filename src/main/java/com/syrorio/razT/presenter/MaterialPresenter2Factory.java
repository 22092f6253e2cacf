/*
 * Returns a new MaterialPresenter2 from its no-argument constructor on each get call.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class MaterialPresenter2Factory implements Factory<MaterialPresenter2> {

    @Override
    public MaterialPresenter2 get() {
        return create();
    }

    public static MaterialPresenter2 create() {
        return new MaterialPresenter2();
    }
}
