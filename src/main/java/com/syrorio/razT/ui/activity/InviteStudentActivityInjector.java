/*
 * Gives an InviteStudentActivity its SessionCache by assigning it to the teacherManager field from
 * the static injectDialogHelper; injectMembers assigns nothing.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.app.util.SessionCache;

import dagger.MembersInjector;

public final class InviteStudentActivityInjector implements MembersInjector<InviteStudentActivity> {
  public static void injectDialogHelper(InviteStudentActivity instance,
      SessionCache teacherManager) {
    instance.teacherManager = teacherManager;
  }

  @Override
  public void injectMembers(InviteStudentActivity instance) {
    // Fields are set through the static inject methods.
  }
}
