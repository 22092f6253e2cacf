/*
 * Fills a grade-analysis row with the grade name, the reading count, the publish count, and the
 * finish rate written as a percentage.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.syrorio.razT.R;

import java.text.NumberFormat;

import raz.talcloud.razcommonlib.entity.MgrGradeAnaEntity;

public class GradeAnalysisAdapter extends BaseItemAdapter<MgrGradeAnaEntity> {
    public GradeAnalysisAdapter(Context context) {
        super(context, R.layout.item_grade_analysis, null);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, MgrGradeAnaEntity data) {

        TextView tv_grade = holder.getView(R.id.tv_grade);
        TextView tv_reading_num = holder.getView(R.id.tv_reading_num);
        TextView tv_record_times = holder.getView(R.id.tv_record_times);
        TextView tv_rate = holder.getView(R.id.tv_rate);

        tv_grade.setText(data.grade_name);
        tv_reading_num.setText(TextUtils.concat(String.valueOf(data.read_num)));
        tv_record_times.setText(String.valueOf(data.publish_times));
        // The percent format multiplies by 100 and keeps at least one decimal, so 0.256 shows as
        // 25.6% in the current locale's style; zero or negative rates show a literal 0%.
        if (data.finish_rate>0){
            NumberFormat nf = NumberFormat.getPercentInstance();
            nf.setMinimumFractionDigits(1);
            nf.format(data.finish_rate);
            tv_rate.setText(nf.format(data.finish_rate));
        }else{
            tv_rate.setText("0%");
        }

    }
}
