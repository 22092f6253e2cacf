package com.syrorio.razT.util.event;

/**
 * Posted when a practice control is tapped.
 */
public class ClickEvent {
}
