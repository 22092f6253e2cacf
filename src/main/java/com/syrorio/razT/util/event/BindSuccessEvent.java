package com.syrorio.razT.util.event;

/**
 * Posted once a mobile number has been bound.
 */
public class BindSuccessEvent {
}
