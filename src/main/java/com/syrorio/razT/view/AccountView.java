/*
 * Declares account display methods taking a token-uid pair, a StudentEntity or a KlassEntity, on
 * top of MessageView.
 */
package com.syrorio.razT.view;

import raz.syrorio.razcommonlib.entity.KlassEntity;
import raz.talcloud.razcommonlib.entity.StudentEntity;

public interface AccountView extends MessageView {
    void showCredentials(String token, String uid);

    void showStudentInfo(StudentEntity student);

    void showKlassInfo(KlassEntity klass);
}
