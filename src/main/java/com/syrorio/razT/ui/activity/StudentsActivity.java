/*
 * Lists one class's students in two sections, never-logged-in and logged-in, with actions to
 * manage the class, share its reading code and invite students. initViews reads the class from the
 * intent and splits klass.students into two lists, and buildSections turns each non-empty list
 * into a section for ClassStudentAdapter. The presenter callbacks showStudent, showCredentials and
 * showKlass edit the two lists and klass.students together, then rebuild the sections, which keeps
 * all three in step. When the class has no students, the state view offers an invitation, except
 * for teachers with is_b_terminal == 1.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.presenter.ReadingProgressPresenter;
import com.syrorio.razT.view.StudentDetailView;
import com.syrorio.classroom.ui.adapter.BaseItemAdapter;
import com.syrorio.classroom.ui.adapter.ClassStudentAdapter;
import com.syrorio.razT.ui.bean.PauseEvent;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.SessionCache;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.syrorio.razcommonlib.entity.KlassEntity;
import raz.talcloud.razcommonlib.entity.StudentEntity;

public class StudentsActivity extends BaseTitleRecycleActivity implements StudentDetailView, BaseItemAdapter.OnItemClickListener {

    @Inject
    ReadingProgressPresenter presenter;
    @Inject
    EventTracker tracker;

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_classManager)
    TextView tvClassManager;
    @BindView(R.id.tv_shareReadCode)
    TextView tvShareReadCode;
    @BindView(R.id.student_container)
    RecyclerView studentContainer;

    private TeacherEntity teacher;
    private Intent intent;

    private KlassEntity klass;
    /**
     * Both lists hold the same StudentEntity objects as klass.students; they are not copies.
     */
    private List<StudentEntity> neverLoginStudents = new ArrayList<>();
    private List<StudentEntity> loggedInStudents = new ArrayList<>();

    private ClassStudentAdapter studentAdapter;

    /**
     * Empty lists are skipped, so when every student has logged in the result holds a single
     * TYPE_2 section. A new list is built on each call.
     */
    private List<PauseEvent> buildSections() {
        List<PauseEvent> sections = new ArrayList<>();
        if (neverLoginStudents.size() > 0) {
            sections.add(new PauseEvent(PauseEvent.TYPE_1, neverLoginStudents));
        }
        if (loggedInStudents.size() > 0) {
            sections.add(new PauseEvent(PauseEvent.TYPE_2, loggedInStudents));
        }
        return sections;
    }

    @OnClick({R.id.tv_classManager, R.id.tv_shareReadCode, R.id.iv_rightIcon})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_classManager:
                ClassManagerActivity.start(this, klass);
                break;
            case R.id.tv_shareReadCode:
                tracker.trackEvent(context, "班级管理--点击分享阅读号");
                // The share link carries the class code and isAll=1; it depends on klass being
                // set, and initViews disables this button when it is not.
                String shareReadingUrl = "https://reading.example/static/sharelink/reading/code.html?class_code=" + klass.class_code + "&isAll=1";
                WebActivity.start(this, shareReadingUrl);
                break;
            case R.id.iv_rightIcon:
                inviteStudent();
                tracker.trackEvent(context, "班级学生界面--点击邀请学生");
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
        // teacher may be null; each is_b_terminal check tests for null first.
        teacher = SessionCache.getCurrentTeacher();
        stateView = new StateLayoutHelper(context, llRecycleViewContent, llContent);
        stateView.setErrorLayout(R.layout.error_layout_btn);
        stateView.setErrorMessage("班级没有学生，快去邀请加入吧～");
        stateView.setRetryText("邀请学生");
        stateView.setRetryClickListener(view -> {
            inviteStudent();
            tracker.trackEvent(context, "班级学生界面--点击邀请学生");
        });
        studentContainer.setLayoutManager(new LinearLayoutManager(this));
        intent = getIntent();
        this.klass = intent.getParcelableExtra("klass");
        // With no class, the two action buttons are disabled and the rest of setup is skipped, so
        // studentAdapter stays null until showKlass runs.
        if (klass == null) {
            tvClassManager.setEnabled(false);
            tvShareReadCode.setEnabled(false);
            return;
        }
        tvTitleTitle.setText(TextUtils.concat(klass.grade_name, klass.name));//班级名
        if (klass.students != null && klass.students.size() > 0) {
            // The title's invite action is hidden for teachers with is_b_terminal == 1 and shown
            // to all other teachers.
            if (teacher != null && teacher.is_b_terminal == 1) {
                llRightWrapper.setVisibility(View.GONE);
            } else {
                llRightWrapper.setVisibility(View.VISIBLE);
                tvTitleRight.setText("邀请学生");
                tvTitleRight.setTextColor(0xFF666666);
            }
            //从传递过来的班级数据里 筛选出两类学生
            for (StudentEntity studentEntity : klass.students) {
                if (studentEntity.never_login) {
                    neverLoginStudents.add(studentEntity);
                } else {
                    loggedInStudents.add(studentEntity);
                }
            }

            // The adapter is created once here; later changes go through replaceItems.
            studentAdapter = new ClassStudentAdapter(this, klass.class_code, buildSections(), tracker);
            studentContainer.setAdapter(studentAdapter);
        } else {
            llRightWrapper.setVisibility(View.GONE);
            // With no students, the title action is hidden and showLoading runs; the override
            // below changes the state view text for is_b_terminal teachers.
            showLoading();
        }
    }

    @Override
    public void showLoading() {
        // The base state is applied first, then its text and retry button are overridden; this
        // relies on stateView having been created in initViews.
        super.showLoading();
        if (teacher != null && teacher.is_b_terminal == 1) {
            stateView.errorTextView.setText("班级暂无学生");
            stateView.retryButton.setVisibility(View.GONE);
        }
    }

    public int getStudentCount() {
        return klass.students.size();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The click position is one greater than the item index, so position 3 reads item 2.
        StudentEntity student = (StudentEntity) adapter.getItem(position - 1);
        StudentStudyAnalysisActivity.start(this, klass.class_code, student);
    }

    private void inviteStudent() {
        InviteStudentActivity.start(context);
    }

    public static void start(Context context, KlassEntity entity) {
        Intent intent = new Intent(context, StudentsActivity.class).putExtra("klass", entity);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the base teardown.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_students;
    }

    /**
     * Matching is by username, and only the first match is removed. The never-logged-in list is
     * searched first, and the logged-in list only when nothing was removed there. The entry is
     * then removed from klass.students as well. Each loop breaks right after remove, because
     * continuing a for-each loop after a removal would throw ConcurrentModificationException.
     */
    @Override
    public void showStudent(StudentEntity student) {
        // 从neverLogin 删除
        boolean removed = false;
        for (StudentEntity entity : neverLoginStudents) {
            if (entity.username.equals(student.username)) {
                neverLoginStudents.remove(entity);
                removed = true;
                break;
            }
        }
        if (!removed) {
            // 从loggedin 删除
            for (StudentEntity entity : loggedInStudents) {
                if (entity.username.equals(student.username)) {
                    loggedInStudents.remove(entity);
                    break;
                }
            }
        }
        for (StudentEntity entity : klass.students) {
            if (entity.username.equals(student.username)) {
                klass.students.remove(entity);
                break;
            }
        }
        studentAdapter.replaceItems(buildSections());
    }

    /**
     * Uses the same search order as showStudent; because the lists share objects with
     * klass.students, the third loop usually sets the same object's name again.
     */
    @Override
    public void showCredentials(String username, String name) {
        boolean updated = false;
        for (StudentEntity entity : neverLoginStudents) {
            if (entity.username.equals(username)) {
                entity.name = name;
                updated = true;
                break;
            }
        }
        if (!updated) {
            for (StudentEntity entity : loggedInStudents) {
                if (entity.username.equals(username)) {
                    entity.name = name;
                    break;
                }
            }
        }
        for (StudentEntity entity : klass.students) {
            if (entity.username.equals(username)) {
                entity.name = name;
                break;
            }
        }
        studentAdapter.replaceItems(buildSections());
    }

    /**
     * Rebuilds both lists from the new class; if students is null, both stay empty and no sections
     * are shown. The adapter is created here when initViews returned early without one.
     */
    @Override
    public void showKlass(KlassEntity klass) {
        this.klass = klass;
        neverLoginStudents.clear();
        loggedInStudents.clear();
        if (this.klass.students != null) {
            for (StudentEntity studentEntity : this.klass.students) {
                if (studentEntity.never_login) {
                    neverLoginStudents.add(studentEntity);
                } else {
                    loggedInStudents.add(studentEntity);
                }
            }
        }
        if (studentAdapter == null) {
            studentAdapter = new ClassStudentAdapter(this, this.klass.class_code, buildSections(), tracker);
            studentContainer.setAdapter(studentAdapter);
        } else {
            studentAdapter.replaceItems(buildSections());
        }
    }
}
