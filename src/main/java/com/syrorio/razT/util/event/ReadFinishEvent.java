package com.syrorio.razT.util.event;

/**
 * Posted when a book has been finished.
 */
public class ReadFinishEvent {
    public int count;

    public ReadFinishEvent(int count) {
        this.count = count;
    }
}
