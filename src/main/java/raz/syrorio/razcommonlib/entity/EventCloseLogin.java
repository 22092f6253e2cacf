package raz.syrorio.razcommonlib.entity;

/**
 * Posted when registration has completed, so the login screen closes.
 */
public class EventCloseLogin {
}
