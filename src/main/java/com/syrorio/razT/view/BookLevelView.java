/*
 * Declares methods for subjects, levels and one page of a level's books, with showLevelEmpty as a
 * separate no-level case.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.syrorio.razcommonlib.entity.BookBean;
import raz.syrorio.razcommonlib.entity.LevelEntityV3;
import raz.talcloud.razcommonlib.entity.SubjectEntity;

public interface BookLevelView extends BaseView {
    void showSubjects(List<SubjectEntity> subjects);

    void showLevelEmpty();

    void showLevels(List<LevelEntityV3> levels);

    void showLevelBooks(int currPage, List<BookBean> books);
}
