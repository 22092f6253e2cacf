/*
 * Class screen contract: a class grid, the recommended items beside it and a menu that can be
 * shown or hidden, over the common page states.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.syrorio.razcommonlib.entity.CommendedEntity;
import raz.syrorio.razcommonlib.entity.KlassEntity;

public interface KlassView extends BaseView {

    /**
     * 班级右侧列表显示课程
     *
     * @param recommendBookInfoEntities
     */
    void showCommendedList(List<CommendedEntity> recommendBookInfoEntities);

    /**
     * 显示班级列表
     *
     * @param recommendBookInfoEntities
     */
    void showKlassGrid(List<KlassEntity> recommendBookInfoEntities);

    /**
     * 显示菜单
     */
    void showKlassMenu();

    /**
     * 隐藏菜单
     */
    void hideKlassMenu();
}
