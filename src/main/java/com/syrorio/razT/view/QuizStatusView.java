/*
 * Shows one quiz status entity over the common page states.
 */
package com.syrorio.razT.view;

import raz.talcloud.razcommonlib.entity.QuizStatusEntity;

public interface QuizStatusView extends BaseView {
    void showQuizStatus(QuizStatusEntity quizStatusEntity);
}
