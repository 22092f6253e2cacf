/*
 * Dagger factory for MenuPopupHelper that calls AppModule.provideCustomViewHelper and guards the
 * result against null.
 */
package com.syrorio.razT.di.module;

import com.syrorio.app.customview.dialog.MenuPopupHelper;

import dagger.internal.Factory;

/**
 * 自定义viewHelper
 */

public final class CustomViewFactory implements Factory<MenuPopupHelper> {
  private final AppModule module;

  public CustomViewFactory(AppModule module) {
    this.module = module;
  }

  public static CustomViewFactory create(AppModule module) {
    return new CustomViewFactory(module);
  }

  @Override
  public MenuPopupHelper get() {
    // The module creates a fresh helper on each call, so calling get() twice yields two different
    // helpers.
    MenuPopupHelper provided = module.provideCustomViewHelper();
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
