/*
 * Shows a class's students and lets the teacher rename a student or reset a password. Both actions
 * store the row index in position before calling the presenter; onRename also stores the new name.
 * The presenter's hideEditor and showEditorError callbacks read these fields back. A successful
 * rename updates the class data and the adapter row, then posts a PageChangedEvent with the
 * username and the new name.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.presenter.UserInfoPresenter;
import com.syrorio.razT.view.EditorView;
import com.syrorio.classroom.ui.adapter.StudentListAdapter;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.ScreenUtil;
import com.syrorio.razT.util.event.PageChangedEvent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import javax.inject.Inject;

import framework.rx.event.bus.EventBus;
import raz.syrorio.razcommonlib.entity.KlassEntity;
import raz.talcloud.razcommonlib.entity.StudentEntity;

/**
 * 班级学生信息修改
 */

public class ClassInfoChangeActivity extends BaseLoadingActivity implements EditorView, StudentListAdapter.StudentActionListener {
    @Inject
    UserInfoPresenter presenter;

    @Inject
    EventTracker userInfoHelper;

    @BindView(R.id.tv_student_num)
    TextView tvStudentNum;

    @BindView(R.id.rv_student_container)
    RecyclerView rvStudentContainer;

    private StudentListAdapter adapter;
    private KlassEntity klass;
    /**
     * Row index of the last rename or reset. It serves as the index into both klass.students and
     * the adapter.
     */
    private int position;
    /**
     * Name confirmed in the rename dialog, applied in hideEditor.
     */
    private String newName;

    @Override
    public void hideEditor() {
        // Writes the name into both the klass.students entry and the adapter item, then refreshes
        // only that row.
        StudentEntity student = klass.students.get(position);
        student.name = newName;
        StudentEntity entity = adapter.getItem(position);
        entity.name = newName;
        adapter.notifyItemChanged(position);
        EventBus.getDefault().post(new PageChangedEvent(student.username, newName));
    }

    @Override
    public void onRename(int position, StudentEntity student) {
        String defaultText = student.name;
        DialogHelper.showInputDialog(
                this, student.portrait,
                defaultText, new DialogHelper.InputCallback() {
                    @Override
                    public void onConfirm(String content) {
                        // Index and name are stored only on confirm, so cancelling leaves the
                        // previous values in place.
                        ClassInfoChangeActivity.this.position = position;
                        newName = content;
                        presenter.changeUsername(klass.students.get(ClassInfoChangeActivity.this.position).username, klass.class_code, content);
                    }

                    @Override
                    public void onCancel() {
                    }
                }
        );
    }

    @Override
    public void onResetPassword(int position, StudentEntity student) {
        // Stored so showEditorError can show the account dialog for this student.
        this.position = position;
        presenter.resetPassword(klass.students.get(position).username, klass.class_code);
    }

    @Override
    public void showEditorError(String errorMessage) {
        // Reads the student at the stored position and shows the name, username and message in an
        // account dialog.
        StudentEntity student = adapter.getItem(position);
        DialogHelper.showStudentAccountDialog(this, student.name, student.username, errorMessage);
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);

        klass = getIntent().getParcelableExtra("classData");
        // Without classData the method returns before any title or list setup, so adapter stays
        // null.
        if (klass == null) return;

        tvTitleTitle.setText(TextUtils.concat(klass.grade_name, klass.name));
        tvStudentNum.setText(TextUtils.concat("班级人数：", String.valueOf(klass.students.size()), "人"));

        rvStudentContainer.setLayoutManager(new LinearLayoutManager(this));

        rvStudentContainer.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(0xffeeeeee)
                .margin(ScreenUtil.dp(15.0F), 0)
                .build());

        // The adapter is built from klass.students together with the injected EventTracker.
        adapter = new StudentListAdapter(this, klass.students, userInfoHelper);
        adapter.setOnItemClickListener(this);
        rvStudentContainer.setAdapter(adapter);
    }

    public static void start(Context context, KlassEntity klass) {
        Intent starter = new Intent(context, ClassInfoChangeActivity.class);
        starter.putExtra("classData", klass);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_info_change;
    }
}
