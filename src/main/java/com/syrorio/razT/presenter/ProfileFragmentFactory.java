/*
 * Builds a new GroupAddStudentsPresenter on every get(); its classGroupService is assigned
 * separately, by ProfileFragmentInjector.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class ProfileFragmentFactory implements Factory<GroupAddStudentsPresenter> {
  @Override
  public GroupAddStudentsPresenter get() {
    return create();
  }

  public static GroupAddStudentsPresenter create() {
    return new GroupAddStudentsPresenter();
  }
}
