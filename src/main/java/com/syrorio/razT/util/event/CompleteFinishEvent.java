package com.syrorio.razT.util.event;

/**
 * Posted when the teacher profile has been completed or reloaded; tag names the poster.
 */
public class CompleteFinishEvent {
    public boolean finished;
    public String message;
    public String tag;

    public CompleteFinishEvent() {
    }

    public CompleteFinishEvent(String tag) {
        this.tag = tag;
    }
}
