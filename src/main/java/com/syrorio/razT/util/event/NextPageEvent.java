package com.syrorio.razT.util.event;

/**
 * Asks the practice to move to the given page.
 */
public class NextPageEvent {
    public int page;

    public NextPageEvent(int page) {
        this.page = page;
    }
}
