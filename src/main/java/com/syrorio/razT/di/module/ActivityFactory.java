/*
 * Dagger factory that supplies the Activity held by an ActivityModule, and fails with
 * NullPointerException when that field is null.
 */
package com.syrorio.razT.di.module;

import android.app.Activity;

import dagger.internal.Factory;

public final class ActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityFactory(ActivityModule module) {
    this.module = module;
  }

  public static ActivityFactory create(ActivityModule module) {
    return new ActivityFactory(module);
  }

  /**
   * Each call re-reads the module's field; nothing is cached here.
   */
  @Override
  public Activity get() {
    Activity provided = module.provideActivity();
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
