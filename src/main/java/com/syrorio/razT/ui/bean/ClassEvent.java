/*
 * Wrapper item that passes an int and any number of objects to HistoryItemWrapper.
 */
package com.syrorio.razT.ui.bean;

import com.syrorio.razT.customview.recyclerview.item.HistoryItemWrapper;

public class ClassEvent extends HistoryItemWrapper {
    public ClassEvent(int i, Object... objArr) {
        super(i, objArr);
    }
}
