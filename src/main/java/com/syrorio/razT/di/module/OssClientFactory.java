/*
 * Dagger factory for the OSS client: it takes an OkHttpClient from its provider and has AppModule
 * build the client, whose credential callback sends token requests through that OkHttpClient.
 */
package com.syrorio.razT.di.module;

import com.alibaba.sdk.android.oss.OSSClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OssClientFactory implements Factory<OSSClient> {
  private final AppModule module;
  private final Provider<OkHttpClient> clientProvider;

  public OssClientFactory(AppModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static OssClientFactory create(
      AppModule module, Provider<OkHttpClient> clientProvider) {
    return new OssClientFactory(module, clientProvider);
  }

  @Override
  public OSSClient get() {
    // The OkHttpClient must be resolved first because the credential callback holds it; a null
    // client fails with NullPointerException.
    OSSClient provided = module.provideOssClient(clientProvider.get());
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
