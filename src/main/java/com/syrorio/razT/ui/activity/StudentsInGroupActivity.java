/*
 * Shows the members of one class group as a five-column grid. The group arrives as a parcelable
 * extra; when it is absent, initViews returns before the title, state view or list is set up. Each
 * GroupStudentEntity is copied field by field (name, username, portrait, is_phone_user) into a new
 * StudentEntity, because StudentSimpleAdapter takes a list of StudentEntity. A null or empty
 * member list shows the state view's error message.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.GridItemDecoration;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.classroom.ui.adapter.StudentSimpleAdapter;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.ClassGroupEntity;
import raz.syrorio.razcommonlib.entity.GroupStudentEntity;
import raz.talcloud.razcommonlib.entity.StudentEntity;

public class StudentsInGroupActivity extends BaseTitleRecycleActivity {

    @Inject
    EventTracker tracker;
    @BindView(R.id.student_container_rv)
    RecyclerView studentContainerRv;

    private StudentSimpleAdapter adapter;

    private ClassGroupEntity classGroup;

    public static void start(Context context, ClassGroupEntity groupEntity) {
        Intent intent = new Intent(context, StudentsInGroupActivity.class).putExtra("classGroupEntity", groupEntity);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_students_in_group;
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        classGroup = getIntent().getParcelableExtra("classGroupEntity");
        if (classGroup == null) {
            return;
        }
        setTitle(classGroup.group_name);
        stateView = new StateLayoutHelper(context, llRecycleViewContent, studentContainerRv);
        stateView.setErrorMessage("本组还没有学生赶快添加吧~");
        stateView.setRetryClickListener(view -> {

        });
        // The grid manager set on the next line replaces this one, so the list is laid out in five
        // columns.
        studentContainerRv.setLayoutManager(new LinearLayoutManager(this));
        studentContainerRv.setLayoutManager(new GridLayoutManager(context, 5));
        //宽度
        int horizontalSpacing = (ScreenUtil.screenWidth - ScreenUtil.dip2px(280.0F)) / 4;
        int verticalSpacing = ScreenUtil.dip2px(25.0F);
        studentContainerRv.addItemDecoration(new GridItemDecoration(5, horizontalSpacing, verticalSpacing, false));
        List<StudentEntity> students = new ArrayList<>();
        List<GroupStudentEntity> groupStudents = classGroup.student;
        if (groupStudents != null && groupStudents.size() > 0) {
            // Copies only the four fields shown; every other StudentEntity field keeps its
            // default.
            for (int i = 0; i < classGroup.student.size(); i++) {
                StudentEntity studentEntity = new StudentEntity();
                GroupStudentEntity groupStudent = classGroup.student.get(i);
                studentEntity.name = groupStudent.name;
                studentEntity.username = groupStudent.username;
                studentEntity.portrait = groupStudent.portrait;
                studentEntity.is_phone_user = groupStudent.is_phone_user;
                students.add(studentEntity);
            }
        }
        adapter = new StudentSimpleAdapter(context, students);
        studentContainerRv.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> students.size());
        // The error state is shown after the empty adapter is attached, so the list exists but has
        // no rows.
        if (students.size() == 0) {
            stateView.showError();
        }
    }
}
