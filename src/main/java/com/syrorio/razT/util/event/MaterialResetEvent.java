package com.syrorio.razT.util.event;

/**
 * Asks the textbook page to reset.
 */
public class MaterialResetEvent {
}
