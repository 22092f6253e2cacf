/*
 * Writes a given MaterialRemote into the materialRepository field of a MaterialBooksPresenter2
 * through the static injectRepository. The direct assignment needs the field to be visible within
 * this package.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.MaterialRemote;

import dagger.MembersInjector;

public final class MaterialBooksPresenter2FieldInjector implements MembersInjector<MaterialBooksPresenter2> {
  public static void injectRepository(MaterialBooksPresenter2 instance,
      MaterialRemote materialRepository) {
    instance.materialRepository = materialRepository;
  }

  @Override
  public void injectMembers(MaterialBooksPresenter2 instance) {
    // Fields are set through the static inject methods.
  }
}
