package com.syrorio.app.util;

import dagger.a.b_2;

public final class EventTrackerFactory implements b_2<EventTracker> {
  public static EventTracker create() {
    return new EventTracker();
  }
}
