package com.syrorio.razT.util.event;

/**
 * Posted when a word practice (type 1: score of total) or a word card session (duration) ends.
 */
public class PracticeFinishedEvent {
    public int type;
    public int score;
    public int total;
    public long duration;

    public PracticeFinishedEvent(int type) {
        this.type = type;
    }

    public void setScore(int score, int total) {
        this.score = score;
        this.total = total;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
