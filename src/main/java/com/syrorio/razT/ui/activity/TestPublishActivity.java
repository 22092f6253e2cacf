/*
 * Lets the user pick one grade, some of that grade's classes and a date range, and sends the
 * choice to ManagerGradePresenter.publishTest. initViews attaches the presenter, fills default
 * dates, sets up the two lists and asks the presenter for grades. showManagerGrades fills the
 * lists and installs their item listeners, and onTimeSelected stores the picked dates.
 * onViewClicked checks the input and publishes. The submitting flag is shared by onViewClicked and
 * the two result callbacks, onPublishSuccess and showWarning, which clear it. The attachView call
 * in initViews is paired with detachView in onDestroy.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.FlowLayoutManager;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.presenter.SharePresenter2;
import com.syrorio.razT.presenter.ManagerGradePresenter;
import com.syrorio.razT.view.ManagerGradeView;
import com.syrorio.classroom.ui.adapter.ClassSelectAdapter;
import com.syrorio.classroom.ui.adapter.GradeSelectAdapter;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.LogUtil;
import com.syrorio.app.util.TimeFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;

import raz.syrorio.razcommonlib.entity.ManagerClassEntity;
import raz.syrorio.razcommonlib.entity.ManagerGradeEntity;

public class TestPublishActivity extends BaseActivity implements ManagerGradeView {
    @BindView(R.id.test_publish_grade_rv)
    RecyclerView testPublishGradeRv;
    @BindView(R.id.test_publish_class_radiobutton)
    CheckBox testPublishClassRadiobutton;
    @BindView(R.id.test_publish_class_rv)
    RecyclerView testPublishClassRv;
    @BindView(R.id.test_publish_starttime_tv)
    TextView testPublishStarttimeTv;
    @BindView(R.id.test_publish_endtime_tv)
    TextView testPublishEndtimeTv;
    @BindView(R.id.test_publish_endtime_ll)
    LinearLayout testPublishEndtimeLl;
    @BindView(R.id.test_publish_starttime_ll)
    LinearLayout testPublishStarttimeLl;
    @BindView(R.id.test_publish_tv)
    TextView testPublishTv;
    @Inject
    ManagerGradePresenter presenter;
    @Inject
    SharePresenter2 model;
    @Inject
    EventTracker eventTracker;
    // blocks repeated publish requests until a result arrives
    private boolean submitting = false;
    /**
     * Epoch milliseconds. initDates sets them to now and now plus one day, onTimeSelected replaces
     * them, and they are turned into yyyy-MM-dd strings only at publish time.
     */
    private Long startTime;
    private Long endTime;
    private GradeSelectAdapter gradeAdapter;
    private ClassSelectAdapter classAdapter;
    /**
     * gradeList is the list handed to the grade adapter. classList starts as the list handed to
     * the class adapter, but the grade listener reassigns it to the chosen grade's class_info, so
     * after a switch it is that entity's list rather than this ArrayList.
     */
    private List<ManagerGradeEntity> gradeList = new ArrayList<>();
    private List<ManagerClassEntity> classList = new ArrayList<>();

    /**
     * Stays -1 until showManagerGrades receives at least one grade and sets it to 0; the publish
     * branch indexes gradeList with it.
     */
    private int selectedGradeIndex = -1;

    /**
     * The labels use the pattern yyyy年MM月dd日, while the stored longs keep the full time of day.
     */
    private void initDates() {
        Date date = new Date();
        String timeStart = TimeFormatUtil.formatTimestamp(date.getTime(), "yyyy年MM月dd日");
        testPublishStarttimeTv.setText(timeStart);
        // 24*60*60*1000 = 86,400,000 fits in an int, so nothing overflows before it is widened to
        // long. Start at 10:00 today gives a default end of 10:00 tomorrow.
        long tomorrow = date.getTime() + 24 * 60 * 60 * 1000;
        String timeEnd = TimeFormatUtil.formatTimestamp(tomorrow, "yyyy年MM月dd日");
        testPublishEndtimeTv.setText(timeEnd);
        startTime = date.getTime();
        endTime = date.getTime() + 24 * 60 * 60 * 1000;
    }

    /**
     * Nested scrolling is turned off on both lists, so scroll gestures are left to the enclosing
     * container. The adapters wrap the still empty field lists, and showManagerGrades fills them
     * later.
     */
    private void initRecyclerViews() {
        testPublishClassRv.setNestedScrollingEnabled(false);
        testPublishGradeRv.setNestedScrollingEnabled(false);
        FlowLayoutManager classFlowLayoutManager = new FlowLayoutManager(this, true);
        testPublishClassRv.setLayoutManager(classFlowLayoutManager);
        FlowLayoutManager gradeFlowLayoutManager = new FlowLayoutManager(this, true);
        testPublishGradeRv.setLayoutManager(gradeFlowLayoutManager);
        gradeAdapter = new GradeSelectAdapter(this, gradeList);
        classAdapter = new ClassSelectAdapter(this, classList);
        testPublishGradeRv.setAdapter(gradeAdapter);
        testPublishClassRv.setAdapter(classAdapter);

    }


    /**
     * Carries no extras; all data comes from the presenter once the screen is set up.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, TestPublishActivity.class);
        context.startActivity(starter);
    }

    /**
     * Compares how many entities are checked with the size of the current class list. 3 checked
     * out of 3 gives true. An empty list with nothing checked gives 0 == 0, which is also true.
     */
    private boolean isClassAllSelected() {
        return classAdapter.getCheckedEntities().size() == classList.size();
    }

    @Override
    public void showManagerGrades(List<ManagerGradeEntity> grades) {
        // Appends the grades to the adapter's list. When at least one grade arrives, the first
        // grade is preselected, its classes are loaded and the select-all box is ticked. With no
        // grades, selectedGradeIndex stays -1.
        gradeList.addAll(grades);
        if (grades.size() > 0) {
            classList.addAll(gradeList.get(0).class_info);
            selectedGradeIndex = 0;
            testPublishClassRadiobutton.setChecked(true);
        }
        gradeAdapter.replaceItems(gradeList);
        classAdapter.replaceItems(classList);
        // Tapping the grade that is already selected does nothing. Tapping another grade moves the
        // check mark, swaps in that grade's classes and syncs the select-all box with them.
        gradeAdapter.setOnItemClickListener((v, position) -> {
            ManagerGradeEntity grade = gradeList.get(position);
            if (selectedGradeIndex != position) {
                gradeAdapter.setCheckedPosition(position);
                selectedGradeIndex = position;
                classList = grade.class_info;
                classAdapter.replaceItems(classList);
                testPublishClassRadiobutton.setChecked(isClassAllSelected());
            }
        });
        // Toggles the row's checkbox view and the adapter's checked set together, then resyncs the
        // select-all box. With 4 classes, unticking one clears the box, and ticking it again makes
        // 4 of 4, which ticks the box.
        classAdapter.setOnItemClickListener((v, position) -> {
            ManagerClassEntity classbean = classList.get(position);
            CheckBox checkBox = v.findViewById(R.id.checkbox);
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
                classAdapter.removeChecked(classbean);
                LogUtil.logInfo("move-----selected_size----" + classAdapter.getCheckedEntities().size());
            } else {
                checkBox.setChecked(true);
                classAdapter.addChecked(classbean);
                LogUtil.logInfo("add-----selected_size----" + classAdapter.getCheckedEntities().size());
            }
            testPublishClassRadiobutton.setChecked(isClassAllSelected());
        });

    }

    /**
     * Clears submitting so that another publish can be sent, records the event and shows a dialog
     * whose button does nothing more.
     */
    @Override
    public void onPublishSuccess() {
        submitting = false;
        eventTracker.trackEvent(context, "发布测评成功");
        DialogHelper.showSimpleDialog(this, null, "发布成功！\n测评结束后可在测评报告中查看~", "我知道了", true, view -> {
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Also clears submitting, so the user can fix the input and publish again after the presenter
     * reports a problem.
     */
    @Override
    public void showWarning(String text) {
        submitting = false;
        DialogHelper.showSimpleDialog(this, null, text, "我知道了", true, view -> {
        });
    }

    /**
     * The presenter is attached before loadGrades so the callback has a view. initRecyclerViews
     * runs before the load because showManagerGrades uses both adapters.
     */
    @Override
    protected void initViews() {
        presenter.attachView(this);
        setTitle("阅读能力测评");
        initDates();
        initRecyclerViews();
        presenter.loadGrades();
    }

    /**
     * A null or 0 argument leaves that field unchanged, so a picker that reports only one end does
     * not erase the other.
     */
    @Override
    public void onTimeSelected(Long startTime, Long endTime) {
        if (endTime != null && endTime != 0) {
            this.endTime = endTime;
        }
        if (startTime != null && startTime != 0) {
            this.startTime = startTime;
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_test_publish_layout;
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @OnClick({R.id.test_publish_endtime_ll, R.id.test_publish_starttime_ll, R.id.test_publish_tv, R.id.test_publish_class_radiobutton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.test_publish_endtime_ll:
                // The picker is bound to the label it updates; the picked values come back through
                // onTimeSelected.
                presenter.showDatePicker(testPublishEndtimeTv);
                break;
            case R.id.test_publish_starttime_ll:
                presenter.showDatePicker(testPublishStarttimeTv);
                break;
            case R.id.test_publish_tv:
                // Lets the end be up to one day minus 1 ms before the start. With start =
                // 1,000,000,000 and end = start − 86,399,999, end + 86,399,999 equals start, which
                // is not less, so it passes; an end 1 ms earlier is rejected.
                if (endTime + DateUtils.DAY_IN_MILLIS - 1L < startTime) {
                    showToast("结束时间必须晚于开始时间");
                    return;
                }
                List<ManagerClassEntity> classes = classAdapter.getCheckedEntities();
                if (classes.size() == 0) {
                    showToast("请至少选择一个班级");
                    return;
                }
                // The class codes are sent to publishTest as one JSON array string.
                JSONArray classArray = new JSONArray();
                for (ManagerClassEntity entity : classes) {
                    classArray.put(entity.class_code);
                }
                ManagerGradeEntity gradeEntity = gradeList.get(selectedGradeIndex);
                String startTimeString = TimeFormatUtil.formatTimestamp(startTime, "yyyy-MM-dd");
                String endTimeString = TimeFormatUtil.formatTimestamp(endTime, "yyyy-MM-dd");
                // Sends the request only when none is pending. The flag is set after the call and
                // cleared by onPublishSuccess or showWarning.
                if (!submitting) {
                    presenter.publishTest(gradeEntity.grade_code, classArray.toString(), startTimeString, endTimeString);
                    submitting = true;
                }
                break;
            case R.id.test_publish_class_radiobutton:
                // A CheckBox toggles itself before its click listener runs, so isChecked already
                // shows the new state: ticked checks every class, unticked clears them all.
                if (testPublishClassRadiobutton.isChecked()) {
                    classAdapter.checkAll();
                } else {
                    classAdapter.clearChecked();
                }
                break;
            default:
                break;
        }
    }
}
