package com.syrorio.razT.util.event;

/**
 * Posted when a class has been created or changed.
 */
public class ClassChangedEvent {
}
