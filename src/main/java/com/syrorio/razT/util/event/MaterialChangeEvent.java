package com.syrorio.razT.util.event;

/**
 * Posted when the textbook setting has changed.
 */
public class MaterialChangeEvent {
}
