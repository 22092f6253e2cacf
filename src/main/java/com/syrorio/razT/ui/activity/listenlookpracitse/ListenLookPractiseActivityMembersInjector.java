/*
 * Copies injected dependencies into fields of ListenLookPractiseActivity through one static setter
 * per field, each a single assignment with no checks. Setter and parameter names do not all match
 * the fields they fill, so go by the types: injectStepController puts an AppPreferences into
 * stepController, injectStudyHelper puts an OssUploader into studyHelper, and injectDialogHelper
 * puts an EventTracker into eventTracker.
 */
package com.syrorio.razT.ui.activity.listenlookpracitse;

import com.syrorio.razT.presenter.ErrorTypePresenter;
import com.syrorio.razT.presenter.ListenLookPresenter;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;
import com.syrorio.razT.util.z0.OssUploader;

import dagger.MembersInjector;

public final class ListenLookPractiseActivityMembersInjector implements MembersInjector<ListenLookPractiseActivity> {
  /**
   * The first parameter is the activity being filled, even though it is named presenter.
   */
  public static void injectPresenter(ListenLookPractiseActivity presenter, ListenLookPresenter benPresenter) {
    presenter.presenter = benPresenter;
  }

  public static void injectStepController(ListenLookPractiseActivity studyHelper, AppPreferences preferences) {
    studyHelper.stepController = preferences;
  }

  public static void injectStudyHelper(ListenLookPractiseActivity service, OssUploader uploader) {
    service.studyHelper = uploader;
  }

  public static void injectDialogHelper(ListenLookPractiseActivity listenLookPractiseActivity, EventTracker dialogHelper) {
    listenLookPractiseActivity.eventTracker = dialogHelper;
  }

  public static void injectLogger(ListenLookPractiseActivity listenLookPractiseActivity, ErrorTypePresenter logger) {
    listenLookPractiseActivity.logger = logger;
  }

  @Override
  public void injectMembers(ListenLookPractiseActivity instance) {
    // Fields are set through the static inject methods.
  }
}
