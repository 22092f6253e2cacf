/*
 * Updates one student at a list position, or shows a message of a given type about a student.
 */
package com.syrorio.razT.view;

import raz.talcloud.razcommonlib.entity.StudentEntity;

public interface StudentActionView extends ProgressView {

    void showStudentAt(StudentEntity entity, int position);
    void showStudentMessage(StudentEntity entity, String msgType);
}
