package com.syrorio.razT.util.event;

import raz.talcloud.razcommonlib.entity.StudentEntity;

/**
 * Posted when a student has been removed; position names the screen that removed it.
 */
public class StudentRemovedEvent {
    public StudentEntity student;
    public String position;

    public StudentRemovedEvent(StudentEntity student, String position) {
        this.student = student;
        this.position = position;
    }
}
