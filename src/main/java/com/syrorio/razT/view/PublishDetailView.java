/*
 * Shows a publish result bean and notice errors; setTextFor takes an Android TextView, tying this
 * interface to the widget layer.
 */
package com.syrorio.razT.view;

import android.widget.TextView;

import raz.talcloud.razcommonlib.entity.PublishTestResultBean;

public interface PublishDetailView extends ProgressView {
    void showPublishDetail(PublishTestResultBean result);

    void setTextFor(TextView tv, String msg);

    void showNoticeError(String msg);
}
