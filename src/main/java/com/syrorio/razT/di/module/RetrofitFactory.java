/*
 * Dagger factory for Retrofit: it takes an OkHttpClient from its provider and has AppModule build
 * Retrofit on it, with the host() base URL, Gson conversion and ApiCallAdapterFactory.
 */
package com.syrorio.razT.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final AppModule module;
  private final Provider<OkHttpClient> clientProvider;

  public RetrofitFactory(AppModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static RetrofitFactory create(AppModule module, Provider<OkHttpClient> clientProvider) {
    return new RetrofitFactory(module, clientProvider);
  }

  @Override
  public Retrofit get() {
    // The client is resolved first because Retrofit is bound to it; a null result throws
    // NullPointerException.
    Retrofit provided = module.provideRetrofit(clientProvider.get());
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
