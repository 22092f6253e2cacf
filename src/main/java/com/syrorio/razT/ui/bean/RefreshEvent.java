/*
 * Three consecutive type codes from the nextType counter that HistoryItemWrapper subclasses share,
 * plus a pass-through constructor.
 */
package com.syrorio.razT.ui.bean;

import com.syrorio.razT.customview.recyclerview.item.HistoryItemWrapper;

public class RefreshEvent extends HistoryItemWrapper {

    public static final int TYPE_1 = (nextType++);
    public static final int TYPE_2 = (nextType++);
    public static final int TYPE_3 = (nextType++);

    public RefreshEvent(int i, Object obj) {
        super(i, obj);
    }
}
