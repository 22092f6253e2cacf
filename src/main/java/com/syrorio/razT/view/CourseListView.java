/*
 * Refreshes courses and shows their count, progress, status and rank as plain integers.
 */
package com.syrorio.razT.view;

public interface CourseListView extends MessageView {
    void refreshCourses();

    void showCourseCount(int status);

    void showCourseProgress(int progress);

    void showCourseStatus(int rank);

    void showCourseRank(int rank);
}
