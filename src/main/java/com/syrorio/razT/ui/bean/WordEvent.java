/*
 * Two consecutive nextType codes and a constructor forwarding its int and object to the wrapper.
 */
package com.syrorio.razT.ui.bean;

import com.syrorio.razT.customview.recyclerview.item.HistoryItemWrapper;

public class WordEvent extends HistoryItemWrapper {

    public static final int TYPE_1 = (nextType++);
    public static final int TYPE_2 = (nextType++);

    public WordEvent(int i, Object obj) {
        super(i, obj);
    }
}
