/*
 * Dagger factory for the OkHttpClient: it gets the ApiInterceptor from its provider and has
 * AppModule build a client around it with a 15-second connect timeout.
 */
package com.syrorio.razT.di.module;

import com.syrorio.razT.http.ApiInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;
  private final Provider<ApiInterceptor> interceptorProvider;

  public HttpClientFactory(AppModule module, Provider<ApiInterceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  public static HttpClientFactory create(
      AppModule module, Provider<ApiInterceptor> interceptorProvider) {
    return new HttpClientFactory(module, interceptorProvider);
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is resolved before the client; this class keeps no instance, so each call
    // builds a new client, and a null one throws NullPointerException.
    OkHttpClient provided = module.provideOkHttpClient(interceptorProvider.get());
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
