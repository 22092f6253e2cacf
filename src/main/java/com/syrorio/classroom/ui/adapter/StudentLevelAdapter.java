/*
 * Draws level bars whose height grows with position, each labelled "Lv " plus the level name and
 * its explanation. The selected level gets larger text, a smaller top margin on the title and a
 * highlight fill on the bar; other levels get small text and a different fill.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrorio.razT.R;
import com.syrorio.app.util.ScreenUtil;

import java.util.ArrayList;

import raz.talcloud.razcommonlib.entity.StudentLevelEntity;

public class StudentLevelAdapter extends BaseItemAdapter<StudentLevelEntity> {

    public StudentLevelAdapter(Context context) {
        super(context, R.layout.item_student_level, new ArrayList());
    }

    @Override
    public void bindItem(BaseViewHolder baseViewHolder, final StudentLevelEntity studentLevelEntity) {
        TextView textView = (TextView) baseViewHolder.getView(R.id.tvTitle);
        TextView textView2 = (TextView) baseViewHolder.getView(R.id.tvDesc);
        // Cast to ConstraintLayout.LayoutParams, so tvTitle must sit inside a ConstraintLayout or
        // this throws ClassCastException. The margins are changed in place on this object.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();

        View view = baseViewHolder.getView(R.id.levelView);
        // The bar is 40dp plus 5dp per position, so position 0 is 40dp and position 3 is 55dp.
        view.getLayoutParams().height = ScreenUtil.dp2px(baseViewHolder.getAdapterPosition() * 5 + 40);

        if (studentLevelEntity.isSelect) {
            textView.setTextColor(-24832);
            // Text sizes use unit 2, which is sp.
            textView.setTextSize(2, 14.0f);
            textView2.setTextColor(-24832);
            textView2.setTextSize(2, 14.0f);
            // Only the top margin changes, to 6dp here versus 10dp when unselected; the other
            // margins keep their current values.
            marginLayoutParams.setMargins(marginLayoutParams.leftMargin, ScreenUtil.dp2px(6.0f), marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);

            // mutate() keeps the color change from affecting other views that share the drawable's
            // state. The background must be a GradientDrawable, or the cast fails.
            GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground().mutate();
            gradientDrawable.setColor(-24832);
            view.setBackgroundDrawable(gradientDrawable);
        } else {
            textView.setTextColor(-1);
            textView.setTextSize(2, 11.0f);
            textView2.setTextColor(-1);
            textView2.setTextSize(2, 11.0f);
            marginLayoutParams.setMargins(marginLayoutParams.leftMargin, ScreenUtil.dp2px(10.0f), marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);

            GradientDrawable gradientDrawable2 = (GradientDrawable) view.getBackground().mutate();
            gradientDrawable2.setColor(-7836601);
            view.setBackgroundDrawable(gradientDrawable2);
        }
        textView.setText(TextUtils.concat(new CharSequence[]{"Lv ", studentLevelEntity.cat_name}));
        textView2.setText(studentLevelEntity.cat_name_explain);
    }
}
