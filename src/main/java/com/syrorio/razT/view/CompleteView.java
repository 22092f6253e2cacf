/*
 * Declares separate result methods for a UserToken and a CompleteEntity, extending ProgressView.
 */
package com.syrorio.razT.view;

import raz.syrorio.razcommonlib.entity.CompleteEntity;
import raz.talcloud.razcommonlib.entity.UserToken;

public interface CompleteView extends ProgressView {
    void showUserToken(UserToken userToken);

    void showCompleteResult(CompleteEntity completeEntity);
}
