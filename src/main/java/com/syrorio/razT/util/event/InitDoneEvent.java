package com.syrorio.razT.util.event;

/**
 * Posted when the start-up initialisation has finished.
 */
public class InitDoneEvent {
}
