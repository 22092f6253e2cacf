/*
 * Shows snow bean detail entries together with a total bean count, over the common page states.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.talcloud.razcommonlib.entity.SnowBeanDetailEntity;

public interface SnowBeanView extends BaseView {

    /**
     * 显示雪豆进入的详情列表
     *
     * @param beans
     */
    void showSnowBeanDetails(List<SnowBeanDetailEntity> beans, int beanCount);
}
