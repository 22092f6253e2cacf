/*
 * Binds each class row with its grade and class name and its student count, which is 0 when the
 * list is null. A marker is shown when at least one student has never_login set.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import raz.syrorio.razcommonlib.entity.KlassEntity;
import raz.talcloud.razcommonlib.entity.StudentEntity;

public class KlassAdapter2 extends BaseItemAdapter<KlassEntity> {

    public KlassAdapter2(Context context) {
        super(context, 2131493127, new ArrayList<>());
    }

    @Override
    protected void bindItem(BaseViewHolder helper, KlassEntity item) {

        helper.setText2(2131297539, item.grade_name + item.name);

        TextView number = (TextView) helper.getView(2131297499);

        if (item.students != null) {
            number.setText(String.format(Locale.CHINA, "班级人数：%d人", item.students.size()));
        }
        else {
            number.setText("班级人数：0人");
        }

        // Set by the first student with never_login, after which the loop stops. A null or empty
        // list leaves it false.
        boolean within24Hours = false;
        if (item.students != null) {
            for (StudentEntity s : item.students) {
                if (s.never_login) {
                    within24Hours = true;
                    break;
                }
            }
        }
        helper.setVisible(2131296679, within24Hours);
    }

}
