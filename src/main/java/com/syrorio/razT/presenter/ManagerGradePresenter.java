/*
 * Backs a test-publishing screen. It loads the grades to manage and sends a chosen grade, class,
 * start and end to the server. It also shows a date picker that records the start or the end
 * bound, depending on which text view opened it. The bounds live in this presenter, and both go to
 * the view after every pick.
 */
package com.syrorio.razT.presenter;

import android.graphics.Color;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

import com.syrorio.razT.R;
import com.syrorio.razT.data.ClassTestRemote;
import com.syrorio.razT.view.ManagerGradeView;
import com.syrorio.app.util.LogUtil;
import com.syrorio.app.util.TimeFormatUtil;

import java.util.Calendar;

import javax.inject.Inject;

public class ManagerGradePresenter extends BasePresenter<ManagerGradeView> {
    @Inject
    ClassTestRemote classTestRemote;

    /**
     * Each bound stays null until its own date has been picked, so onTimeSelected may receive one
     * null side.
     */
    private Long startDate;
    private Long endDate;
    /**
     * Replaced by a new picker on every showDatePicker call.
     */
    private TimePickerView pickerPopup;

    @Inject
    public ManagerGradePresenter() {
    }

    @Override
    public void attachView(ManagerGradeView view) {
        super.attachView(view);

    }

    public void loadGrades() {
        if (view == null)
            return;

        // Only a non-null entity with a non-empty data list reaches the view. Any other result,
        // and every error, produces nothing but a log line.
        disposables.add(classTestRemote.loadManagerGrades().subscribe(entity -> {
            if (entity != null && entity.data != null && entity.data.size() > 0) {
                view.showManagerGrades(entity.data);
            }
        }, (Throwable throwable) -> {
            LogUtil.logInfo(throwable.getMessage());
        }));
    }

    public void publishTest(String grade, String classId, String start, String end) {
        if (view == null)
            return;
        // Any emitted value counts as success whatever it contains; the error message goes to
        // showWarning.
        disposables.add(classTestRemote.updateTestSchedule(grade, classId, start, end).subscribe(entity -> {
            view.onPublishSuccess();
        }, (Throwable throwable) -> {
            view.showWarning(throwable.getMessage());
            LogUtil.logInfo(throwable.getMessage());
        }));
    }

    public void showDatePicker(TextView mTvTime) {

        Calendar selectCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();

        // Upper bound of the selectable range. Calendar months count from zero, so 11 is the
        // twelfth month.
        endCalendar.set(2100, 11, 31);

        TimePickerBuilder pvTime = new TimePickerBuilder(mTvTime.getContext(), (date, v) -> {
            // The id of the text view decides which bound changes. A view with another id changes
            // neither bound, but onTimeSelected still fires and the text is still set.
            if (mTvTime.getId() == R.id.test_publish_starttime_tv)
                startDate = date.getTime();
            else if (mTvTime.getId() == R.id.test_publish_endtime_tv)
                endDate = date.getTime();
            view.onTimeSelected(startDate, endDate);
            mTvTime.setText(TimeFormatUtil.formatTimestamp(date.getTime(), "yyyy年MM月dd日"));
        });


        // Of the six column flags only the first three are on, so the picker offers a date without
        // a time.
        pvTime.setType(new boolean[]{true, true, true, false, false, false});
        pvTime.setCancelText("取消");//取消按钮文字
        pvTime.setSubmitText("确定");//确认按钮文字
        pvTime.setContentTextSize(18);
        pvTime.setTitleSize(20);
        pvTime.setOutSideCancelable(true);
        pvTime.isCyclic(false);
        pvTime.setTitleColor(Color.BLACK);
        pvTime.setSubmitColor(mTvTime.getContext().getResources().getColor(R.color.tran_theme_color));
        pvTime.setCancelColor(mTvTime.getContext().getResources().getColor(R.color.tran_theme_color));
        pvTime.setTitleBgColor(mTvTime.getContext().getResources().getColor(R.color.eye_green_bg));
        pvTime.setBgColor(Color.WHITE);
        pvTime.setTextColorOut(mTvTime.getContext().getResources().getColor(R.color.common_text_color));
        pvTime.setTextColorCenter(mTvTime.getContext().getResources().getColor(R.color.colorPrimary));
        pvTime.setDate(selectCalendar);
        // The range starts at the moment of the call, so earlier days cannot be picked.
        pvTime.setRangDate(selectCalendar, endCalendar);
        pvTime.setLabel("", "", "", "", "", "");
        pvTime.isCenterLabel(true);

        pickerPopup = pvTime.build();
        pickerPopup.setDate(Calendar.getInstance());
        pickerPopup.show(mTvTime);


    }

}
