package com.syrorio.razT.util.event;

/**
 * Posted when recording starts on the given page.
 */
public class RecordEvent {
    public int page;
    public boolean recording;

    public RecordEvent(int page, boolean recording) {
        this.page = page;
        this.recording = recording;
    }
}
