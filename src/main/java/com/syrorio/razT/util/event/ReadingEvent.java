package com.syrorio.razT.util.event;

import raz.syrorio.razcommonlib.entity.KlassEntity;

/**
 * Carries the class chosen in the class list.
 */
public class ReadingEvent {
    private KlassEntity klass;

    public ReadingEvent(KlassEntity klass) {
        this.klass = klass;
    }

    public KlassEntity getKlass() {
        return klass;
    }
}
