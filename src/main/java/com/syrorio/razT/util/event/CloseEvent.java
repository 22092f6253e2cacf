package com.syrorio.razT.util.event;

/**
 * Posted to close the screens that listen for it.
 */
public class CloseEvent {
}
