package com.syrorio.razT.util.event;

/**
 * Asks the main screen to switch to the given tab.
 */
public class TabEvent {
    public int value;

    public TabEvent() {
    }

    public TabEvent(int value) {
        this.value = value;
    }

    public TabEvent setTab(int value) {
        this.value = value;
        return this;
    }
}
