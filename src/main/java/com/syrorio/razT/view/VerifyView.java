package com.syrorio.razT.view;

import java.util.List;

import raz.syrorio.razcommonlib.entity.KlassEntity;

public interface VerifyView extends BaseView {
    /**
     * Flag and message arrive together, while refreshKlasses is a separate no-argument call.
     */
    void showVerifyResult(boolean isSuccess, String msg);

    void refreshKlasses();

    void showKlassList(List<KlassEntity> classList);

    void showVerifyEmpty();
}
