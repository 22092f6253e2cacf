package com.syrorio.razT.util.event;

/**
 * Carries the practice play state.
 */
public class PlayStateEvent {
    public int state;

    public PlayStateEvent(int state) {
        this.state = state;
    }
}
