/*
 * Sets EventTracker's eventRepository only through the static injectRepository. injectMembers
 * leaves the instance unchanged, so wiring must call the static method.
 */
package com.syrorio.app.util;

import com.syrorio.razT.data.ConfigRemote;

import dagger.MembersInjector;

public final class EventTrackerMembersInjector implements MembersInjector<EventTracker> {
  public static void injectRepository(EventTracker instance, ConfigRemote repository) {
    instance.eventRepository = repository;
  }

  @Override
  public void injectMembers(EventTracker instance) {
    // Fields are set through the static inject methods.
  }
}
