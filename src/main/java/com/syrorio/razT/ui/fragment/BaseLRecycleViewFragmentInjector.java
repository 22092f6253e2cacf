package com.syrorio.razT.ui.fragment;

import android.app.Activity;

import dagger.MembersInjector;

/**
 * Sets context, which subclasses use to build their state helper, layout manager and
 * adapters.
 */
public final class BaseLRecycleViewFragmentInjector implements MembersInjector<BaseLRecycleViewFragment> {
  public static void injectActivity(BaseLRecycleViewFragment instance, Activity activity) {
    instance.context = activity;
  }

  @Override
  public void injectMembers(BaseLRecycleViewFragment instance) {
    // Fields are set through the static inject methods.
  }
}
