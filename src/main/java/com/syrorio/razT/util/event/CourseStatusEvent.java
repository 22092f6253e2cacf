package com.syrorio.razT.util.event;

/**
 * Carries a course status; handled events are not shown again.
 */
public class CourseStatusEvent {
    public int status;
    public boolean handled;
}
