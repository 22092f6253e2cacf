/*
 * Dagger factory that builds a bare EventTracker; it does not set the eventRepository field.
 */
package com.syrorio.app.util;

import dagger.internal.Factory;

public final class EventTrackerFactory implements Factory<EventTracker> {
  public static EventTracker create() {
    return new EventTracker();
  }

  @Override
  public EventTracker get() {
    return create();
  }
}
