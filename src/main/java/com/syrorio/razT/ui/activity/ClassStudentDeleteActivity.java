/*
 * Lists a class's students for removal in a RecyclerView: phone-user students come first under one
 * header, and the rest follow under another. A row's edit action asks for confirmation and hands
 * the removal to the presenter. Its showStudentAt callback then drops the row by adapter position
 * and broadcasts a StudentRemovedEvent tagged with this class's simple name. Removals announced by
 * other pages arrive in showStudentMessage, which finds the row by searching. On every path,
 * classData.students, the two section lists and the adapter rows are changed together.
 */
package com.syrorio.razT.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.customview.recyclerview.item.HistoryItemWrapper;
import com.syrorio.razT.presenter.StudentPresenter2;
import com.syrorio.razT.view.StudentActionView;
import com.syrorio.classroom.ui.adapter.StudentSwipeAdapter;
import com.syrorio.razT.ui.bean.RefreshEvent;
import com.syrorio.app.util.ScreenUtil;
import com.syrorio.razT.util.event.StudentRemovedEvent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import framework.rx.event.bus.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.KlassEntity;
import raz.talcloud.razcommonlib.entity.StudentEntity;

/**
 * =========================================================================<br>
 * Feature Description: 移除学生
 */

public class ClassStudentDeleteActivity extends BaseLoadingActivity implements StudentActionView, StudentSwipeAdapter.SwipeMenuListener {

    @Inject
    StudentPresenter2 presenter;

    @BindView(R.id.student_container)
    RecyclerView studentContainer;

    private KlassEntity classData;
    private StudentSwipeAdapter adapter;
    /**
     * Students with is_phone_user set. The list is split once in initViews and shrunk as removals
     * arrive, so the code can tell when the first section's header has to go as well.
     */
    private List<StudentEntity> phoneUserStudents = new ArrayList<>();
    private List<StudentEntity> normalStudents = new ArrayList<>();

    public static void start(Context context, KlassEntity klass) {
        Intent starter = new Intent(context, ClassStudentDeleteActivity.class);
        starter.putExtra("classData", klass);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_delete_student;
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);
        classData = getIntent().getParcelableExtra("classData");
        // Without the extra nothing is bound and the adapter is never created.
        if (classData == null) return;
        tvTitleTitle.setText(TextUtils.concat(classData.grade_name, classData.name));
        studentContainer.setLayoutManager(new LinearLayoutManager(this));
        for (StudentEntity student : classData.students) {
            if (student.is_phone_user) {
                phoneUserStudents.add(student);
            } else {
                normalStudents.add(student);
            }
        }
        // Rows are built as a header followed by that section's students. For example, phone users
        // A and B with others C, D and E give [TYPE_1, A, B, TYPE_3, C, D, E]. A section with no
        // students gets no header, so the phone-user header, when present, is always at position
        // 0.
        List<RefreshEvent> studentEntities = new ArrayList<>();
        if (phoneUserStudents.size() > 0) {
            studentEntities.add(new RefreshEvent(RefreshEvent.TYPE_1, null));
            for (StudentEntity student : phoneUserStudents) {
                studentEntities.add(new RefreshEvent(RefreshEvent.TYPE_2, student));
            }
        }
        if (normalStudents.size() > 0) {
            studentEntities.add(new RefreshEvent(RefreshEvent.TYPE_3, null));
            for (StudentEntity student : normalStudents) {
                studentEntities.add(new RefreshEvent(RefreshEvent.TYPE_2, student));
            }
        }
        adapter = new StudentSwipeAdapter(this, studentEntities);
        adapter.setListener(this);
        studentContainer.setAdapter(adapter);
        // Dividers are 0.5dp light-gray lines inset 15dp on the left and not at all on the right.
        studentContainer.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(0xffeeeeee)
                .size(ScreenUtil.dp2px(0.5f))
                .margin(ScreenUtil.dp2px(15f), 0)
                .build());
    }

    @Override
    public void onItemEdit(final StudentEntity student, final int adapterPosition) {
        // The edit callback is the removal path. Only the first dialog button calls the presenter,
        // and it passes the adapter position along so showStudentAt can drop that exact row. The
        // second button does nothing.
        Dialog dialog = DialogHelper.buildConfirmDialog(this, null, "是否确定将学生从班级内移除", "移除", "取消", true, new DialogHelper.ChoiceCallback() {

            @Override
            public void onFirstButton() {
                presenter.bindStudent(student, adapterPosition);
            }

            @Override
            public void onSecondButton() {

            }
        });
        dialog.show();
    }

    @Override
    public void onItemDelete(StudentEntity student) {
        // The other callback opens the student's study analysis for this class, and is skipped
        // when no class data arrived.
        if (classData != null) {
            StudentStudyAnalysisActivity.start(context, classData.class_code, student);
        }
    }

    @Override
    public void showStudentAt(StudentEntity studentEntity, int adapterPosition) {
        // The event is posted before any local state changes. It carries this page's simple name,
        // which showStudentMessage uses to skip it here.
        EventBus.getInstance().post(new StudentRemovedEvent(studentEntity, ClassStudentDeleteActivity.class.getSimpleName()));
        classData.students.remove(studentEntity);
        if (studentEntity.is_phone_user) {
            phoneUserStudents.remove(studentEntity);
            // When the last phone-user student goes, the phone-user header at position 0 is
            // removed along with the row. The range starting at 0 grows from 2 to 3 only when more
            // than two rows exist. For example, [TYPE_1, A] has a count of 2 and uses
            // removeRange(0, 2).
            if (phoneUserStudents.size() == 0) {
                if (adapter.getItemCount() > 2) {
                    adapter.removeRange(0, 3);
                } else {
                    adapter.removeRange(0, 2);
                }
            } else {
                // Otherwise the position given by the adapter callback is used as is, which
                // expects no row to have moved since the dialog opened.
                adapter.removeItem(adapterPosition);
            }
        } else {
            normalStudents.remove(studentEntity);
            adapter.removeItem(adapterPosition);
        }
    }

    /**
     * 学生被移除的通知，本页面发出的忽略
     */
    @Override
    public void showStudentMessage(StudentEntity student, String source) {
        if (source.equals(ClassStudentDeleteActivity.class.getSimpleName())) return;
        classData.students.remove(student);
        if (student.is_phone_user) {
            phoneUserStudents.remove(student);
            if (phoneUserStudents.size() == 0) {
                if (adapter.getItemCount() > 2) {
                    adapter.removeRange(0, 3);
                } else {
                    adapter.removeRange(0, 2);
                }
            } else {
                // Events from other pages carry no adapter position, so the row is located by
                // equality instead.
                removeAdapterItem(student);
            }
        } else {
            normalStudents.remove(student);
            removeAdapterItem(student);
        }
    }

    private void removeAdapterItem(StudentEntity student) {
        // Scans rows in order and removes only the first TYPE_2 row whose data equals the student.
        // The type check skips header rows, and when nothing matches the adapter is left
        // unchanged.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            HistoryItemWrapper item = (RefreshEvent) adapter.getItem(i);
            if (item != null) {
                if (item.getItemType() == RefreshEvent.TYPE_2 && student.equals((StudentEntity) item.getData())) {
                    adapter.removeItem(i);
                    return;
                }
            }
        }
    }

}
