package com.syrorio.razT.util.event;

/**
 * Posted after a publication so lists refresh.
 */
public class PublishRefreshEvent {
    public boolean refresh;

    public PublishRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
