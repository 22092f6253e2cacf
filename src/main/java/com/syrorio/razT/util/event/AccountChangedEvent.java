package com.syrorio.razT.util.event;

import java.util.List;

/**
 * Posted when the book basket changes: with the basket's book ids, with a skip flag the posting
 * screen itself ignores, or with the position (count) of the list that changed it.
 */
public class AccountChangedEvent {
    public List<Integer> bids;
    public boolean skipRefresh;
    public int count;

    public AccountChangedEvent(List<Integer> bids) {
        this.bids = bids;
    }

    public AccountChangedEvent(boolean skipRefresh) {
        this.skipRefresh = skipRefresh;
    }

    public AccountChangedEvent(int count) {
        this.count = count;
    }
}
