package com.syrorio.razT.presenter;

import android.graphics.Color;
import android.widget.TextView;

import c.a.a.g.b_2;
import c.a.a.k.c_2;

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
     * Each bound stays null until its own date has been picked, so showGradeRange may receive one
     * null side.
     */
    private Long startDate;
    private Long endDate;
    private c_2 pickerPopup;

    @Inject
    public ManagerGradePresenter() {
    }

    @Override
    public void attachView(ManagerGradeView view) {
        super.attachView(view);

    }

    public void loadManagerGrades() {
        if (view == null)
            return;

        // Null or empty results are not shown, and errors are only logged.
        disposables.add(classTestRemote.loadManagerGrades().subscribe(entity -> {
            if (entity != null && entity.data != null && entity.data.size() > 0) {
                view.showManagerGrades(entity.data);
            }
        }, (Throwable throwable) -> {
            LogUtil.logInfo(throwable.getMessage());
        }));
    }

    public void updateSchedule(String grade, String classId, String start, String end) {
        if (view == null)
            return;
        // The response is not inspected. Every success updates the view the same way.
        disposables.add(classTestRemote.updateTestSchedule(grade, classId, start, end).subscribe(entity -> {
            view.showNoGrades();
        }, (Throwable throwable) -> {
            view.showWarning(throwable.getMessage());
            LogUtil.logInfo(throwable.getMessage());
        }));
    }

    public void showGradePicker(TextView mTvTime) {

        Calendar selectCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();

        // Calendar months are zero-based, so 11 means December and this is the last day of that
        // year.
        endCalendar.set(2100, 11, 31);

        b_2 pvTime = new b_2(mTvTime.getContext(), (date, v) -> {
            // The TextView id decides which bound is set. Any other id sets neither, but the range
            // is still shown and the text is still replaced.
            if (mTvTime.getId() == R.id.tv_grade_start_date)
                startDate = date.getTime();
            else if (mTvTime.getId() == R.id.tv_grade_end_date)
                endDate = date.getTime();
            view.showGradeRange(startDate, endDate);
            // The text shows year, month and day, with the month and day padded to two digits.
            mTvTime.setText(TimeFormatUtil.formatTimestamp(date.getTime(), "yyyy年MM月dd日"));
        });


        pvTime.a(new boolean[]{true, true, true, false, false, false});
        pvTime.a("取消");//取消按钮文字
        pvTime.b("确定");//确认按钮文字
        pvTime.c(18);
        pvTime.i(20);
        pvTime.c(true);
        pvTime.b(false);
        pvTime.h(Color.BLACK);
        pvTime.d(mTvTime.getContext().getResources().getColor(R.color.tran_theme_color));
        pvTime.b(mTvTime.getContext().getResources().getColor(R.color.tran_theme_color));
        pvTime.g(mTvTime.getContext().getResources().getColor(R.color.eye_green_bg));
        pvTime.a(Color.WHITE);
        pvTime.f(mTvTime.getContext().getResources().getColor(R.color.common_text_color));
        pvTime.e(mTvTime.getContext().getResources().getColor(R.color.colorPrimary));
        pvTime.a(selectCalendar);
        pvTime.a(selectCalendar, endCalendar);
        pvTime.a("", "", "", "", "", "");
        pvTime.a(true);

        pickerPopup = pvTime.a();
        pickerPopup.a(Calendar.getInstance());
        pickerPopup.a(mTvTime);


    }

}
