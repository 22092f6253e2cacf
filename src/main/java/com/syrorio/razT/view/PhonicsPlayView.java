/*
 * Delivers PhonicsEntity lists and takes AccountChangedEvent instances through onAccountChanged,
 * extending BaseView.
 */
package com.syrorio.razT.view;

import com.syrorio.razT.util.event.AccountChangedEvent;

import java.util.List;

import raz.talcloud.razcommonlib.entity.PhonicsEntity;

public interface PhonicsPlayView extends BaseView {
    void showPhonicsList(List<PhonicsEntity> list);

    void onAccountChanged(AccountChangedEvent listPos);
}
