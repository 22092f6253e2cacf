/*
 * Shows a list of static quizzes over the common page states.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.talcloud.razcommonlib.entity.StaticQuizEntity;

public interface StaticQuizView extends BaseView {
    void showStaticQuizzes(List<StaticQuizEntity> staticQuizzes);
}
