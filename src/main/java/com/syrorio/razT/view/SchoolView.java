/*
 * Declares area and school methods; showSchools carries a hasNext flag that showSchoolPage lacks,
 * plus name-only and empty-result methods.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.talcloud.razcommonlib.entity.AreaEntity;
import raz.talcloud.razcommonlib.entity.SchoolEntity;

public interface SchoolView extends BaseView {
    void showAreas(List<AreaEntity> areas);

    void showSchools(List<SchoolEntity> schools, boolean hasNext);

    void showSchoolEmpty();

    void showSchoolPage(List<SchoolEntity> schools);

    void showSchoolNames(List<String> names);
}
