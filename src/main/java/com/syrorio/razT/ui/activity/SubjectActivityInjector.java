/*
 * Stores a TaskListPresenter in a SubjectActivity's subjectPresenter field through one static
 * setter; a later call replaces the earlier value.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.TaskListPresenter;

import dagger.MembersInjector;

public final class SubjectActivityInjector implements MembersInjector<SubjectActivity> {
  public static void injectSubjectPresenter(SubjectActivity instance,
      TaskListPresenter subjectPresenter) {
    instance.subjectPresenter = subjectPresenter;
  }

  @Override
  public void injectMembers(SubjectActivity instance) {
    // Fields are set through the static inject methods.
  }
}
