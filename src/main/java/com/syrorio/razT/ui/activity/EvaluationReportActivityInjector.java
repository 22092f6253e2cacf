/*
 * Dagger members injector for EvaluationReportActivity that sets a ReportCurtPresenter as
 * presenter and a SessionCache as tokenManager, each by a single static assignment; injectMembers
 * assigns nothing.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.ReportCurtPresenter;
import com.syrorio.app.util.SessionCache;

import dagger.MembersInjector;

public final class EvaluationReportActivityInjector implements MembersInjector<EvaluationReportActivity> {
  public static void injectPresenter(EvaluationReportActivity instance,
      ReportCurtPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUtil(EvaluationReportActivity instance, SessionCache tokenManager) {
    instance.tokenManager = tokenManager;
  }

  @Override
  public void injectMembers(EvaluationReportActivity instance) {
    // Fields are set through the static inject methods.
  }
}
