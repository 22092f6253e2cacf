/*
 * Shows a class list or an empty class state, and a student's study info or an empty study state.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.syrorio.razcommonlib.entity.KlassEntity;
import raz.talcloud.razcommonlib.entity.StudentStudyInfoEntity;

public interface StudyInfoView extends ProgressView {

    void showKlassEmpty();

    void showKlassList(List<KlassEntity> klasses);

    void showStudyInfo(StudentStudyInfoEntity entity);

    void showStudyEmpty();
}
