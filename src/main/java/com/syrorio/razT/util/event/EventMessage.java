package com.syrorio.razT.util.event;

/**
 * A success message; source and tag name the screen that sent it.
 */
public class EventMessage {
    public boolean success;
    public String source;
    public String tag;

    public EventMessage(boolean success) {
        this.success = success;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
