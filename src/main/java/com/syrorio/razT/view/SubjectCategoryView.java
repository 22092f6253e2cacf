/*
 * Shows subject and category lists separately, with progress and message callbacks.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.syrorio.razcommonlib.entity.CatEntity;
import raz.talcloud.razcommonlib.entity.SubjectEntity;

public interface SubjectCategoryView extends ProgressView {

    void showSubjects(List<SubjectEntity> subjects);

    void showCategories(List<CatEntity> categories);
}
