/*
 * Delivers PhonicsEntity lists; onBookBasketEvent takes an AccountChangedEvent, the same event
 * type PhonicsPlayView takes.
 */
package com.syrorio.razT.view;

import com.syrorio.razT.util.event.AccountChangedEvent;

import java.util.List;

import raz.talcloud.razcommonlib.entity.PhonicsEntity;

public interface PhonicsView extends BaseView {
    void showPhonics(List<PhonicsEntity> phonics);

    void onBookBasketEvent(AccountChangedEvent listPos);
}
