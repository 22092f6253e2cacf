package com.syrorio.razT.util.event;

/**
 * Carries a new score; only changed scores are shown.
 */
public class ScoreChangedEvent {
    public int score;
    public boolean changed;
}
