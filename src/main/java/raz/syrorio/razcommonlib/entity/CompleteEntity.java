/*
 * Carries one message string and nothing else; it has no behavior.
 */
package raz.syrorio.razcommonlib.entity;

public class CompleteEntity {
    public String message;
}
