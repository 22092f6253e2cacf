package com.syrorio.razT.util.event;

/**
 * Carries the countdown value to show.
 */
public class CountdownEvent {
    public int value;
}
