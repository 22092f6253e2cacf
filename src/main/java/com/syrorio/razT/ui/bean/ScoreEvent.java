/*
 * Two type codes taken in order from nextType, and a constructor passing its arguments upward.
 */
package com.syrorio.razT.ui.bean;

import com.syrorio.razT.customview.recyclerview.item.HistoryItemWrapper;

public class ScoreEvent extends HistoryItemWrapper {

    public static final int TYPE_1 = (nextType++);
    public static final int TYPE_2 = (nextType++);

    public ScoreEvent(int i, Object obj) {
        super(i, obj);
    }
}
