/*
 * Shows the management menu for one class, with its grade and class name as the header, and sends
 * four menu taps to the grouping, student-edit, student-removal and enter-student screens. The
 * class arrives as a parcelable extra under "classData", which initViews reads after attaching the
 * presenter. The AccountView callbacks then change that same object in place: they rename one
 * student by username, replace the whole class, or drop a student, so later taps pass the updated
 * data onward.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.presenter.ReadingEventPresenter;
import com.syrorio.razT.view.AccountView;
import com.syrorio.app.util.EventTracker;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.KlassEntity;
import raz.talcloud.razcommonlib.entity.StudentEntity;

/**
 * =========================================================================<br>
 * FeatureDescription:班级管理
 */

public class ClassManagerActivity extends BaseActivity implements AccountView {

    @Inject
    ReadingEventPresenter presenter;

    @Inject
    EventTracker eventTracker;

    /**
     * The key "classData" must match the one initViews reads back with getParcelableExtra.
     */
    public static void start(Context context, KlassEntity classEntity) {
        Intent starter = new Intent(context, ClassManagerActivity.class);
        starter.putExtra("classData", classEntity);
        context.startActivity(starter);
    }

    @BindView(R.id.tv_grade_class)
    TextView tvGradeClass;

    private KlassEntity classData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_manager;
    }

    /**
     * Every branch reads classData, so taps expect initViews to have found the extra. Each tap
     * except enter_student is logged before navigating.
     */
    @OnClick({R.id.class_group, R.id.edit_student, R.id.remove_student, R.id.enter_student})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.class_group: // 班级分组
                eventTracker.trackEvent(context, "班级管理--点击班级分组");
                ClassGroupActivity.start(this, classData.class_code);
                break;
            case R.id.edit_student: // 修改学生信息
                eventTracker.trackEvent(context, "班级管理--点击修改学生信息");
                ClassInfoChangeActivity.start(this, classData);
                break;
            case R.id.remove_student: // 移除学生
                eventTracker.trackEvent(context, "班级管理--点击移除学生");
                ClassStudentDeleteActivity.start(this, classData);
                break;
            case R.id.enter_student: // 进入学生
                // The enter-student screen is labelled with the grade name and class name joined
                // with no separator, the same text the header shows.
                IntoStudentActivity.start(this, classData.class_code, classData.grade_name + classData.name);
                break;
        }
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);
        classData = getIntent().getParcelableExtra("classData");
        // Without class data the header and title stay unset, although the presenter is already
        // attached.
        if (classData == null) return;
        tvGradeClass.setText(TextUtils.concat(classData.grade_name, classData.name));
        tvTitleTitle.setText("班级管理");
    }

    @Override
    public void showCredentials(String studentUserName, String studentName) {
        // Only the first student whose username matches is renamed. If none matches, the list is
        // left unchanged.
        for (StudentEntity student : classData.students) {
            if (student.username.equals(studentUserName)) {
                student.name = studentName;
                break;
            }
        }
    }

    @Override
    public void showKlassInfo(KlassEntity klassEntity) {
        // Replaces the reference, so later menu taps hand the new class object to the next
        // screens.
        classData = klassEntity;
    }

    @Override
    public void showStudentInfo(StudentEntity student) {
        // Removal depends on StudentEntity equality. A student not in the list leaves it
        // unchanged.
        classData.students.remove(student);
    }
}
