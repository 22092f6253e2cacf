/*
 * Styles tags in a TagContainerLayout as selected or unselected by swapping the background
 * drawable and text color, and joins the selected subject ids into a comma-separated string.
 */
package com.syrorio.app.util;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.syrorio.razT.R;
import com.syrorio.razT.RazApplication;

import java.util.ArrayList;

import raz.talcloud.razcommonlib.entity.SubjectEntity;

public class TagViewUtils {

    public static void styleTagSelected(TagContainerLayout tagContainer, int location) {
        TagView tagView = tagContainer.getTagView(location);
        tagView.setBackgroundResource(R.drawable.shape_kind_selecte);
        tagView.setTagTextColor(RazApplication.getInstance().getResources().getColor(R.color.colorBgWhite));
    }

    public static void styleTagUnselected(TagContainerLayout tagContainer, int location) {
        TagView tagView = tagContainer.getTagView(location);
        tagView.setBackgroundResource(R.drawable.shape_kind_unselecte);
        tagView.setTagTextColor(RazApplication.getInstance().getResources().getColor(R.color.colorTagViewUnSelect));
    }


    public static String joinSubjectIds(ArrayList<SubjectEntity> selectedTabList) {
        StringBuilder stringBuilder = new StringBuilder();
        // A comma follows every id but the last: ids 3, 7, 9 give "3,7,9", a single id gives just
        // that id, and an empty list gives "".
        for (int i = 0; i < selectedTabList.size(); i++) {
            if (i == selectedTabList.size() - 1) {
                stringBuilder.append("");
                stringBuilder.append(selectedTabList.get(i).id);
            } else {
                stringBuilder.append(selectedTabList.get(i).id);
                stringBuilder.append(",");

            }
        }
        return stringBuilder.toString();
    }


}
