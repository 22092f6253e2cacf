package com.syrorio.razT.util.event;

/**
 * Asks the reading page to refresh its state.
 */
public class EmptyStateEvent {
}
