// Stand-in for Android-PickerView's TimePickerView: wheels for the date and time fields chosen, kept within the range, reporting the picked Date.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] wheels = new WheelView[6];
    /**
     * The value of each field, months counted from 1.
     */
    private final int[] values = new int[6];
    private final int[] min = new int[6];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? options.startDate : dateOf(1900, 0, 1);
        end = options.endDate != null ? options.endDate : dateOf(2100, 11, 31);
        LinearLayout row = new LinearLayout(options.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) {
                continue;
            }
            final int field = i;
            wheels[i] = new WheelView(options.context, options);
            wheels[i].setOnItemSelectedListener(index -> {
                values[field] = min[field] + index;
                refresh();
            });
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        setContent(row);
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private static Calendar dateOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        return calendar;
    }

    public void setDate(Calendar date) {
        for (int i = 0; i < 6; i++) {
            values[i] = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
        refresh();
    }

    /**
     * Rebuilds each wheel's items for the chosen year and month and clamps the values into the range.
     */
    private void refresh() {
        int[] max = new int[6];
        min[0] = start.get(Calendar.YEAR);
        max[0] = end.get(Calendar.YEAR);
        values[0] = clamp(values[0], min[0], max[0]);
        boolean startYear = values[0] == min[0];
        boolean endYear = values[0] == max[0];
        min[1] = startYear ? start.get(Calendar.MONTH) + 1 : 1;
        max[1] = endYear ? end.get(Calendar.MONTH) + 1 : 12;
        values[1] = clamp(values[1], min[1], max[1]);
        Calendar month = dateOf(values[0], values[1] - 1, 1);
        min[2] = startYear && values[1] == min[1] ? start.get(Calendar.DAY_OF_MONTH) : 1;
        max[2] = endYear && values[1] == max[1] ? end.get(Calendar.DAY_OF_MONTH) : month.getActualMaximum(Calendar.DAY_OF_MONTH);
        values[2] = clamp(values[2], min[2], max[2]);
        max[3] = 23;
        max[4] = 59;
        max[5] = 59;
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) {
                continue;
            }
            List<String> items = new ArrayList<>();
            for (int v = min[i]; v <= max[i]; v++) {
                items.add(i == 0 ? String.valueOf(v) : String.format("%02d", v));
            }
            wheels[i].setItems(items, options.labels[i]);
            wheels[i].setCurrentItem(values[i] - min[i]);
        }
    }

    private static int clamp(int value, int low, int high) {
        return Math.max(low, Math.min(value, high));
    }

    @Override
    protected void onSubmit(View clickView) {
        Calendar picked = Calendar.getInstance();
        picked.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(picked.getTime(), clickView);
        }
    }
}
