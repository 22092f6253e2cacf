package com.syrorio.razT.util.event;

/**
 * Asks the given page to play again.
 */
public class ReplayPageEvent {
    public int page;

    public ReplayPageEvent(int page) {
        this.page = page;
    }
}
