package com.syrorio.razT.di.module;

import dagger.internal.Factory;

import lib.image.loader.ImageLoader;

public final class ImageLoaderFactory implements Factory<ImageLoader> {
  private final AppModule module;

  public ImageLoaderFactory(AppModule module) {
    this.module = module;
  }

  public static ImageLoaderFactory create(AppModule module) {
    return new ImageLoaderFactory(module);
  }

  @Override
  public ImageLoader get() {
    // Delegates to ImageLoader.getInstance with the constructor context. A null result fails here
    // with NullPointerException.
    ImageLoader provided = module.provideImageLoader();
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
