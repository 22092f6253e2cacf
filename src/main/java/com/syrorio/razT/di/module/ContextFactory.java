/*
 * Dagger factory supplying the application Context from AppModule, which unwraps the constructor
 * context with getApplicationContext.
 */
package com.syrorio.razT.di.module;

import android.content.Context;

import dagger.internal.Factory;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }

  @Override
  public Context get() {
    // A null context stops at the check below with NullPointerException.
    Context provided = module.provideContext();
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
