package com.syrorio.razT.util.event;

/**
 * Posted when the basket must be reloaded.
 */
public class BookBasketChangedEvent {
}
