package com.syrorio.razT.presenter;

import dagger.a.b_2;

public final class CommentPresenterFactory implements b_2<CommentPresenter> {
  /**
   * Returns a new presenter on every call; its injected fields are still unset.
   */
  public static CommentPresenter newInstance() {
    return new CommentPresenter();
  }
}
