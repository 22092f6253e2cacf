package com.syrorio.razT.util.event;

/**
 * Asks playing audio to stop.
 */
public class MusicStopEvent {
}
