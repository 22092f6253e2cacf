package com.syrorio.razT.util.event;

/**
 * Carries a course progress value.
 */
public class CourseProgressEvent {
    public int progress;
}
