/*
 * Delivers CatEntityV3 categories, with a separate method for the empty case.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.talcloud.razcommonlib.entity.CatEntityV3;

public interface CategoryView extends BaseView {
    void showCategories(List<CatEntityV3> categoryList);

    void showEmptyCategory();
}
