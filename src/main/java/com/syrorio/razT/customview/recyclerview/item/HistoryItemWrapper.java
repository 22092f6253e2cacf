package com.syrorio.razT.customview.recyclerview.item;

/**
 * One row of a multi-type list: the row's type, which picks its layout, and the object it shows.
 * Subclasses take their type codes from the shared nextType counter, so codes of different
 * subclasses never collide.
 */
public class HistoryItemWrapper {

    public static int nextType = 0;

    private final int itemType;
    private final Object data;

    public HistoryItemWrapper(int itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    public int getItemType() {
        return itemType;
    }

    public Object getData() {
        return data;
    }
}
