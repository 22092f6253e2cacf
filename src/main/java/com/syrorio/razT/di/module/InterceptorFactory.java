/*
 * Dagger factory for ApiInterceptor: each get() resolves a Context and a SessionCache from its
 * providers and hands both to AppModule.provideInterceptor.
 */
package com.syrorio.razT.di.module;

import android.content.Context;

import com.syrorio.razT.http.ApiInterceptor;
import com.syrorio.app.util.SessionCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InterceptorFactory implements Factory<ApiInterceptor> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  private final Provider<SessionCache> configProvider;

  public InterceptorFactory(
      AppModule module, Provider<Context> contextProvider, Provider<SessionCache> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  public static InterceptorFactory create(
      AppModule module, Provider<Context> contextProvider, Provider<SessionCache> configProvider) {
    return new InterceptorFactory(module, contextProvider, configProvider);
  }

  @Override
  public ApiInterceptor get() {
    // Arguments are evaluated left to right, so the context is resolved before the session cache.
    // Because provideInterceptor's parameter shadows AppModule's field, the interceptor gets
    // exactly the context this provider supplies; a null result throws NullPointerException.
    ApiInterceptor provided = module.provideInterceptor(contextProvider.get(), configProvider.get());
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
