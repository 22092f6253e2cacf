/*
 * ErrorTypePresenter shows loaded questions here together with their type, and the empty state
 * after a submit succeeds.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.syrorio.razcommonlib.entity.QuestionEntity;

public interface QuestionView extends MessageView {
    void showQuestions(List<QuestionEntity> entities, String type);

    void showQuestionsEmpty();
}
