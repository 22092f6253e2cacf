package com.syrorio.razT.util.event;

/**
 * Carries the evaluated word (reference text) and the evaluation result.
 */
public class StateChangeEvent {
    public String word;
    public String result;

    public StateChangeEvent(String word, String result) {
        this.word = word;
        this.result = result;
    }
}
