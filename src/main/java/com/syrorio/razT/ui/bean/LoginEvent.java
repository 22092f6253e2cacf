/*
 * Wrapper item with three type codes; each takes the current value of the static nextType counter
 * and then advances it.
 */
package com.syrorio.razT.ui.bean;

import com.syrorio.razT.customview.recyclerview.item.HistoryItemWrapper;

public class LoginEvent extends HistoryItemWrapper {

    public static final int TYPE_1 = (nextType++);
    public static final int TYPE_2 = (nextType++);
    public static final int TYPE_3 = (nextType++);

    public LoginEvent(int i, Object obj) {
        super(i, obj);
    }
}
