package com.syrorio.razT.util.event;

/**
 * Posted when the teacher profile has been completed or reloaded; tag names the poster, and a poster that names
 * itself also carries its name as the message, on which the book room re-reads the teacher.
 */
public class CompleteFinishEvent {
    public boolean finished;
    public String message;
    public String tag;

    public CompleteFinishEvent() {
    }

    public CompleteFinishEvent(String tag) {
        this.tag = tag;
        this.message = tag;
    }
}
