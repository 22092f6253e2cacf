package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.ChEndPresenter;

import dagger.MembersInjector;

/**
 * Direct presenter write; the field must stay non-private for this to compile.
 */
public final class ChEndActivityInjector implements MembersInjector<ChEndActivity> {
  public static void injectChEndPresenter(ChEndActivity instance, ChEndPresenter presenter) {
    instance.presenter = presenter;
  }
}
