/*
 * Dagger members injector for AnalysisClassCNActivity; injectPresenter writes the ListPresenter
 * straight into the activity's presenter field, while injectMembers sets nothing.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.ListPresenter;

import dagger.MembersInjector;

public final class AnalysisClassCNActivityInjector implements MembersInjector<AnalysisClassCNActivity> {
  public static void injectPresenter(AnalysisClassCNActivity instance, ListPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(AnalysisClassCNActivity instance) {
    // Fields are set through the static inject methods.
  }
}
