/*
 * Delivers a list of RankEntity entries and, separately, the current book's rank as a
 * CurrentBookRankEntity.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.syrorio.razcommonlib.entity.CurrentBookRankEntity;
import raz.talcloud.razcommonlib.entity.RankEntity;

public interface RankView extends BaseView {

    void showRankEntries(List<RankEntity> rankEntities);

    void showCurrentRank(CurrentBookRankEntity currentBookRank);
}
