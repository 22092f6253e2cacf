/*
 * Passes PairCodes items as a concrete ArrayList rather than a general List.
 */
package com.syrorio.razT.view;

import com.syrorio.razT.ui.bean.PairCodes;

import java.util.ArrayList;

public interface ItemListView extends BaseView {
    void showItems(ArrayList<PairCodes> itemPairs);
}
