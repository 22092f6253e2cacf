/*
 * Screen for creating a class group or, when a ClassGroupEntity arrives as groupData, editing one.
 * The chosen students live in studentAdapter: GroupAddStudentsActivity returns a new selection
 * through onActivityResult, and row taps remove students. Each change of name or selection goes
 * through updateSubmitState, which sets canSubmit and colours the 完成 label; the same flag decides
 * whether 取消 and back ask to submit first. Submitting joins the usernames and hands them to the
 * presenter, whose onGroupReset or showGroupEmpty callbacks finish with RESULT_OK.
 */
package com.syrorio.razT.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.presenter.GroupStudentPresenter;
import com.syrorio.razT.view.GroupStudentView;
import com.syrorio.classroom.ui.adapter.GroupStudentAdapter2;
import com.syrorio.app.util.ScreenUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.ClassGroupEntity;
import raz.syrorio.razcommonlib.entity.GroupStudentEntity;

/**
 * 新建或设置班级分组
 */

public class ClassGroupCreateActivity extends BaseLoadingActivity implements GroupStudentView, GroupStudentAdapter2.OnStudentClickListener {
    @Inject
    GroupStudentPresenter presenter;

    @BindView(R.id.et_group_name_input)
    EditText etGroupNameInput;

    @BindView(R.id.tv_student_num)
    TextView tvStudentNum;

    @BindView(R.id.tv_student_add)
    TextView tvStudentAdd;

    @BindView(R.id.student_container)
    RecyclerView studentContainer;

    private GroupStudentAdapter2 studentAdapter;
    /**
     * True when the title-bar 完成 action may submit. Only updateSubmitState writes it.
     */
    private boolean canSubmit;
    /**
     * Students the presenter loaded for the class in edit mode. syncSelection keeps their
     * is_select flags in step with the adapter.
     */
    private ArrayList<GroupStudentEntity> students = new ArrayList<>();
    private ClassGroupEntity group;
    private String classCode;
    /**
     * Scratch list of the adapter's usernames, rebuilt on every syncSelection call.
     */
    private List<String> selectedUsernames = new ArrayList<>();
    /**
     * Set once the student list is changed on this screen, and never reset.
     */
    private boolean hasSelectionChanged;
    /**
     * Set in initViews when groupData is present. It chooses the title, the preload of students
     * and which presenter call submits.
     */
    private boolean isEditMode;

    @OnClick({R.id.tv_title_cancel, R.id.ll_right_wrapper, R.id.tv_student_add})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_student_add:
                // In create mode group is null, so an empty name is passed.
                String groupName = group != null ? group.group_name : "";
                // The adapter's current list is passed cast to ArrayList, so it must be one for
                // this cast to succeed.
                GroupAddStudentsActivity.start(this, classCode, groupName, (ArrayList<GroupStudentEntity>) studentAdapter.getItems());
                break;
            case R.id.ll_right_wrapper:
                // Without canSubmit the tap does nothing.
                if (canSubmit) {
                    String groupName1 = etGroupNameInput.getText().toString().trim();
                    List<GroupStudentEntity> items = studentAdapter.getItems();
                    StringBuilder usernames = new StringBuilder();
                    // Joins usernames with commas and no trailing comma: a, b, c gives "a,b,c",
                    // and an empty list leaves the builder empty.
                    for (int index = 0; index < items.size(); index++) {
                        GroupStudentEntity entity = items.get(index);
                        if (index == items.size() - 1) {
                            usernames.append(entity.username);
                        } else {
                            usernames.append(entity.username).append(",");
                        }
                    }
                    // 编辑分组
                    if (isEditMode) {
                        presenter.addStudentToGroup(group.group_id, groupName1, usernames.toString());
                    } else {
                        presenter.removeStudentFromGroup(classCode, groupName1, usernames.toString());
                    }
                }
                break;
            case R.id.tv_title_cancel:
                if (canSubmit) {
                    // With pending changes, 提交 replays the 完成 click so the same submit path runs,
                    // and 不提交 leaves with RESULT_CANCELED.
                    DialogHelper.buildConfirmDialog(
                            this, null,
                            "提交本次编辑？",
                            "提交", "不提交", false,
                            new DialogHelper.ChoiceCallback() {
                                @Override
                                public void onSecondButton() {
                                    setResult(Activity.RESULT_CANCELED);
                                    finish();
                                }

                                @Override
                                public void onFirstButton() {
                                    // Triggers llRightWrapper's click listener. The binding routes
                                    // the ll_right_wrapper id to click, which submits only when
                                    // canSubmit holds.
                                    if (llRightWrapper != null) {
                                        llRightWrapper.performClick();
                                    }
                                }
                            }
                    ).show();
                } else {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    // A null list leaves the screen untouched.
                    ArrayList<GroupStudentEntity> entities = data.getParcelableArrayListExtra("selectStudents");
                    if (entities != null) {
                        tvStudentNum.setText(TextUtils.concat("分组学生（", String.valueOf(entities.size()), "）"));
                        studentAdapter.replaceItems(entities);
                        // The flag must be set before updateSubmitState, because the edit-mode
                        // branch there reads it.
                        hasSelectionChanged = true;
                        updateSubmitState();
                        // Runs after replaceItems so the flags reflect the new list.
                        syncSelection();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (canSubmit) {
            // Same prompt as the 取消 button. With nothing to submit, the default back handling
            // runs.
            DialogHelper.buildConfirmDialog(
                    this, null,
                    "提交本次编辑？",
                    "提交", "不提交", false,
                    new DialogHelper.ChoiceCallback() {
                        @Override
                        public void onSecondButton() {
                            setResult(Activity.RESULT_CANCELED);
                            finish();
                        }

                        @Override
                        public void onFirstButton() {
                            if (llRightWrapper != null) {
                                llRightWrapper.performClick();
                            }
                        }
                    }
            ).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showGroupStudents(List<GroupStudentEntity> students) {
        // Only edit mode keeps the loaded students; in create mode the result is dropped.
        if (group != null) {
            if (students != null) {
                this.students.clear();
                this.students.addAll(students);

                // Each loaded student that also appears in the adapter's list is marked selected
                // with is_group 0. The inner loop stops at the first username match, so the cost
                // is the loaded count times the adapter count.
                for (GroupStudentEntity studentFromGroup : this.students) {
                    for (GroupStudentEntity studentFromClass : studentAdapter.getItems()) {
                        if (studentFromGroup.username.equals(studentFromClass.username)) {
                            studentFromGroup.is_group = 0;
                            studentFromGroup.is_select = true;
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showGroupEmpty() {
        showToast3("新建分组成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onStudentClick(int position) {
        // The count text is read after removal, so removing one of 3 students shows 2.
        studentAdapter.removeItem(position);
        tvStudentNum.setText(TextUtils.concat("分组学生（", String.valueOf(studentAdapter.getItemCount()), "）"));
        hasSelectionChanged = true;
        updateSubmitState();
        syncSelection();
    }

    @Override
    public void onGroupReset() {
        showToast3("设置分组成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void updateSubmitState() {
        TextView tvTitleRight = this.tvTitleRight;
        String groupName = etGroupNameInput.getText().toString().trim();

        // Edit mode allows submit when the selection changed and the trimmed name is non-empty and
        // differs from the stored one, even with no students left. group is read here only when
        // isEditMode is true, so create mode never touches the null group.
        if (isEditMode && hasSelectionChanged && groupName.length() > 0 && !groupName.equals(group.group_name)) {
            if (tvTitleRight != null) {
                tvTitleRight.setTextColor(0xffff7400);
            }
            canSubmit = true;
        } else if (groupName.length() > 0 && studentAdapter.getItemCount() > 0) {
            if (tvTitleRight != null) {
                tvTitleRight.setTextColor(0xffff7400);
            }
            canSubmit = true;
        } else {
            // A grey label and canSubmit false also make 取消 and back leave without a prompt.
            if (tvTitleRight != null) {
                tvTitleRight.setTextColor(0xffcccccc);
            }
            canSubmit = false;
        }
    }

    private void syncSelection() {
        // Cleared first so usernames from an earlier selection do not linger.
        selectedUsernames.clear();
        for (GroupStudentEntity entity : studentAdapter.getItems()) {
            selectedUsernames.add(entity.username);
        }

        for (GroupStudentEntity entity : students) {
            // contains on a list is a linear scan, so this costs the loaded count times the
            // selection size.
            entity.is_select = selectedUsernames.contains(entity.username);
        }
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);

        classCode = getIntent().getStringExtra("classCode");

        // A groupData extra switches the screen into edit mode; without it group stays null.
        ClassGroupEntity selectedEntity = getIntent().getParcelableExtra("groupData");
        if (selectedEntity != null) {
            group = selectedEntity;
            isEditMode = true;
        }

        studentAdapter = new GroupStudentAdapter2(this);
        studentAdapter.setOnItemClickListener(this);
        studentContainer.setLayoutManager(new LinearLayoutManager(this));
        studentContainer.setAdapter(studentAdapter);

        studentContainer.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(0xffeeeeee)
                .size(ScreenUtil.dp(0.5F))
                .margin(ScreenUtil.dp(15.0F), 0)
                .build());

        // 界面初始化
        if (ivTitleBack != null) {
            ivTitleBack.setVisibility(View.GONE);
        }
        if (tvTitleCancel != null) {
            tvTitleCancel.setVisibility(View.VISIBLE);
            tvTitleCancel.setTextColor(0xff666666);
            tvTitleCancel.setText("取消");
        }
        if (tvTitleTitle != null) {
            tvTitleTitle.setText(isEditMode ? "设置分组" : "新建分组");
        }
        if (tvTitleRight != null) {
            // The 完成 label starts grey, matching canSubmit's initial false.
            tvTitleRight.setTextColor(0xffcccccc);
            tvTitleRight.setText("完成");
        }

        if (isEditMode) {
            // The text watcher is added only below, so this preload does not run
            // updateSubmitState, and canSubmit stays false until the user changes something.
            etGroupNameInput.setText(group.group_name);
            tvStudentNum.setText(TextUtils.concat("分组学生（", String.valueOf(group.student.size()), "）"));
            studentAdapter.replaceItems(group.student);
        } else {
            tvStudentNum.setText("分组学生（0）");
        }

        etGroupNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitState();
            }
        });

        // In edit mode the class code comes from the group itself rather than from the extra.
        String reallyClassCode = isEditMode ? group.class_code : classCode;

        presenter.loadGroupStudents(reallyClassCode);
    }

    /**
     * The context must be an Activity for the cast. Request code 0 is what
     * ClassGroupActivity.onActivityResult checks.
     */
    public static void start(Context context, String classCode) {
        Intent starter = new Intent(context, ClassGroupCreateActivity.class);
        starter.putExtra("classCode", classCode);
        ((Activity) context).startActivityForResult(starter, 0);
    }

    /**
     * Edit variant: the group travels as the groupData extra and puts the screen into edit mode.
     */
    public static void start(Context context, ClassGroupEntity group, String classCode) {
        Intent starter = new Intent(context, ClassGroupCreateActivity.class);
        starter.putExtra("groupData", group);
        starter.putExtra("classCode", classCode);
        ((Activity) context).startActivityForResult(starter, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_group_create;
    }
}
