/*
 * Declares methods for class choices, publish start, success, result, network error, an empty
 * state and a published homework id.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.syrorio.razcommonlib.entity.KlassEntity;
import raz.talcloud.razcommonlib.entity.PublishTestResultBean;

public interface PublishTestView extends ProgressView {
    /**
     * Accepts a list of any KlassEntity subtype.
     */
    void showClasses(List<? extends KlassEntity> classes);

    void showPublishSuccess();

    void showPublishStart();

    void showPublishResult(PublishTestResultBean result);

    void showNetworkError();

    void showHomeworkPublished(String pubId);

    void showPublishEmpty();
}
