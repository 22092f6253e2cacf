/*
 * Dagger factory for the RxDownload instance, taken from AppModule.provideImageLoader.
 */
package com.syrorio.razT.di.module;

import dagger.internal.Factory;

import zlc.season.rxdownload2.RxDownload;

public final class ImageLoaderFactory implements Factory<RxDownload> {
  private final AppModule module;

  public ImageLoaderFactory(AppModule module) {
    this.module = module;
  }

  public static ImageLoaderFactory create(AppModule module) {
    return new ImageLoaderFactory(module);
  }

  /**
   * Takes no providers: the only input is the context AppModule was constructed with.
   */
  @Override
  public RxDownload get() {
    // Delegates to RxDownload.getInstance with the constructor context. A null result fails here
    // with NullPointerException.
    RxDownload provided = module.provideImageLoader();
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
