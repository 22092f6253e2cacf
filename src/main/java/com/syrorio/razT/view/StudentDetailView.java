/*
 * Shows one student, their class and their login credentials, over the common page states.
 */
package com.syrorio.razT.view;

import raz.syrorio.razcommonlib.entity.KlassEntity;
import raz.talcloud.razcommonlib.entity.StudentEntity;

public interface StudentDetailView extends BaseView {

    void showStudent(StudentEntity entity);

    void showCredentials(String username, String originalPassword);

    void showKlass(KlassEntity entity);
}
