/*
 * Dagger factory returning a new CommentPresenter from every get call.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class CommentPresenterFactory implements Factory<CommentPresenter> {
  public static CommentPresenter newInstance() {
    return new CommentPresenter();
  }

  @Override
  public CommentPresenter get() {
    return newInstance();
  }
}
