/*
 * Declares award and klass-award lists, a no-award state, and a share outcome given as a Umeng
 * SHARE_MEDIA value plus an int code.
 */
package com.syrorio.razT.view;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import raz.syrorio.razcommonlib.entity.AwardEntity;
import raz.syrorio.razcommonlib.entity.KlassEntity;

public interface ShareAwardView extends ProgressView {
    void showShareResult(SHARE_MEDIA share, int code);

    void showAwards(List<AwardEntity> awardList);

    void showNoAward();

    void showKlassAwards(List<KlassEntity> classList);
}
