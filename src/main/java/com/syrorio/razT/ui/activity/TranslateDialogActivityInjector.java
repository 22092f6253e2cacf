/*
 * Dagger members injector for TranslateDialogActivity; injectPresenter stores a WordPresenter in
 * the presenter field, and injectMembers sets nothing.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.WordPresenter;

import dagger.MembersInjector;

public final class TranslateDialogActivityInjector implements MembersInjector<TranslateDialogActivity> {
  public static void injectPresenter(TranslateDialogActivity instance, WordPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(TranslateDialogActivity instance) {
    // Fields are set through the static inject methods.
  }
}
