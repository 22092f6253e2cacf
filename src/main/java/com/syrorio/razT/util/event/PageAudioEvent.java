package com.syrorio.razT.util.event;

/**
 * Asks the given page to play (or stop) its audio.
 */
public class PageAudioEvent {
    public int page;
    public boolean play;

    public PageAudioEvent(int page, boolean play) {
        this.page = page;
        this.play = play;
    }
}
