/*
 * Has separate methods for a single RankMainEntity and for a list of them.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.talcloud.razcommonlib.entity.RankMainEntity;

public interface RankMainView extends BaseView {
    void showRankMain(RankMainEntity rankEntity);

    void showRankList(List<RankMainEntity> userBook);
}
