/*
 * Dagger factory supplying the Activity that hosts the fragment held by FragmentModule.
 */
package com.syrorio.razT.di.module;

import android.app.Activity;

import dagger.internal.Factory;

public final class FragmentActivityFactory implements Factory<Activity> {
  private final FragmentModule module;

  public FragmentActivityFactory(FragmentModule module) {
    this.module = module;
  }

  public static FragmentActivityFactory create(FragmentModule module) {
    return new FragmentActivityFactory(module);
  }

  @Override
  public Activity get() {
    // getActivity() is read at each call, so injecting a fragment before it is attached gives null
    // and the check below throws NullPointerException.
    Activity provided = module.provideActivity();
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
