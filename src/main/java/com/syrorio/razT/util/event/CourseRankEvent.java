package com.syrorio.razT.util.event;

/**
 * Carries a course rank.
 */
public class CourseRankEvent {
    public int rank;
}
