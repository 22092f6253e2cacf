/*
 * Shows one student's study figures for a class and lets the teacher move the student to another
 * group or remove them from the class. initViews starts two presenter loads, the study info and
 * the class list. Each callback checks whether the other has arrived, and whichever comes second
 * builds groupNames and currentGroupIndex. The group picker and remove dialog are built on first
 * use. Presenter callbacks then apply a group change, or announce the removal on the event bus and
 * close the screen.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.customview.dialog.MessageDialog;
import com.syrorio.razT.customview.roundedimageview.RoundedImageView;
import com.syrorio.razT.presenter.StudentStudyAnalysisPresenter;
import com.syrorio.razT.view.StudyInfoView;
import com.syrorio.app.util.FontFactory;
import com.syrorio.app.util.ImageLoader2;
import com.syrorio.razT.util.event.StudentRemovedEvent;

import framework.rx.event.bus.EventBus;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.ClassGroupEntity;
import raz.syrorio.razcommonlib.entity.KlassEntity;
import raz.talcloud.razcommonlib.entity.StudentEntity;
import raz.talcloud.razcommonlib.entity.StudentStudyInfoEntity;

public class StudentStudyAnalysisActivity extends BaseLoadingActivity implements StudyInfoView {

    @BindView(R.id.iv_blur_avatar)
    ImageView ivBlurAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_read_code)
    TextView tvReadCode;
    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.ll_group_button)
    ViewGroup llGroupButton;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_read_volume)
    TextView tvReadVolume;
    @BindView(R.id.tv_vocabulary)
    TextView tvVocabulary;
    @BindView(R.id.tv_reading_score)
    TextView tvReadingScore;
    @BindView(R.id.tv_correct_rate)
    TextView tvCorrectRate;
    @BindView(R.id.tv_pass_rate)
    TextView tvPassRate;
    @BindView(R.id.iv_phone_flag)
    ImageView ivPhoneFlag;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    private Typeface typeface;
    private OptionsPickerView<String> groupPicker;
    /**
     * Picker labels, one per entry of classGroups in the same order, so a picker row index is also
     * an index into classGroups.
     */
    private List<String> groupNames = new ArrayList<>();
    /**
     * Row chosen in the picker, held until showStudyEmpty makes it currentGroupIndex.
     */
    private int pickedGroupIndex;
    private boolean infoLoaded;
    /**
     * Null until showKlassList finds the class matching classCode; while null, tapping the group
     * button does nothing.
     */
    private List<ClassGroupEntity> classGroups;
    private MessageDialog deleteDialog;
    /**
     * Index in classGroups whose group_id equals the student's groupId; stays 0 when none matches.
     */
    private int currentGroupIndex;

    @Inject
    StudentStudyAnalysisPresenter presenter;
    private StudentEntity student;
    private String classCode;
    private String groupId;

    public static void start(Context context, String classCode, StudentEntity student) {
        Intent intent = new Intent(context, StudentStudyAnalysisActivity.class);
        intent.putExtra("classCode", classCode);
        intent.putExtra("student", student);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_study_analysis;
    }


    private void showGroupPicker() {
        // Null means the class list has not arrived or the class was not found, so the tap is
        // ignored without a message; an empty list gets a toast instead.
        if (classGroups == null) {
            return;
        } else if (classGroups.size() == 0) {
            showToast("学生所在班级还没有任何分组");
            return;
        }

        if (groupPicker == null) {
            // Built once. The callback sends a change request only when the chosen row differs
            // from the current group, and the label changes later in showStudyEmpty.
            groupPicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                pickedGroupIndex = options1;
                if (pickedGroupIndex != currentGroupIndex) {
                    presenter.changeGroup(student.username, classGroups.get(pickedGroupIndex).group_id);
                }
            })
                    .build();

            groupPicker.setOnDismissListener((Void) -> {
                // dismiss listener.
                ivArrow.animate().setDuration(200).rotation(0);
            });

            // 显示所有分组
            groupPicker.setPicker(groupNames);
        }
        // The arrow turns to 180 degrees while the picker is open and back to 0 on dismiss, 200 ms
        // each way.
        ivArrow.animate().setDuration(200).rotation(180);
        // Preselects the student's current group every time the picker opens.
        groupPicker.setSelectOptions(currentGroupIndex);
        groupPicker.show();
    }

    private void showRemoveDialog() {
        if (deleteDialog == null) {
            // Built once and reused; only the first button acts, asking the presenter to remove
            // the student, and the result comes back through showKlassEmpty.
            deleteDialog = DialogHelper.buildConfirmDialog(this, null, "确定将该学生从班级内移除？", "移除", "取消", false, new DialogHelper.ChoiceCallback() {
                @Override
                public void onFirstButton() {
                    presenter.removeStudent(student.username);
                }

                @Override
                public void onSecondButton() {

                }
            });
            deleteDialog.setNegativeColor(0xff999999);
            deleteDialog.setPositiveColor(0xfff83b32);
        }
        deleteDialog.show();
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    /**
     * Group id "0" gets the label 未分组, other groups their own name. Example: groups with ids 0, 12
     * and 15 and a student in 12 give three labels and currentGroupIndex 1.
     */
    private void buildGroupNames() {
        for (int i = 0; i < classGroups.size(); i++) {
            ClassGroupEntity classGroupEntity = classGroups.get(i);
            if ("0".equals(classGroupEntity.group_id)) {
                groupNames.add("未分组");
            } else {
                groupNames.add(classGroupEntity.group_name);
            }

            if (classGroupEntity.group_id.equals(groupId)) {
                currentGroupIndex = i;
            }
        }
    }

    @OnClick({R.id.ll_group_button, R.id.tv_delete})
    public void click(View v) {
        switch (v.getId()) {
            // 所在分组
            case R.id.ll_group_button:
                showGroupPicker();
                break;
            case R.id.tv_delete:
                showRemoveDialog();
                break;
        }
    }

    @Override
    protected void initViews() {
        setStatusBarFlags(true, false);
        presenter.attachView(this);

        classCode = getIntent().getStringExtra("classCode");
        // The student must be present as a Parcelable extra, as start puts it; its username keys
        // each presenter request made here.
        student = getIntent().getParcelableExtra("student");

        ImageLoader2.load(this, student.portrait, ivBlurAvatar, R.drawable.default_big_avatar);
        ImageLoader2.load(this, student.portrait, ivAvatar, R.drawable.default_big_avatar, false);

        tvName.setText(student.name);
        ivPhoneFlag.setVisibility(student.is_phone_user ? View.VISIBLE : View.GONE);
        tvReadCode.setText(TextUtils.concat("阅读号：", student.username));
        this.typeface = FontFactory.createTypeface(8);
        presenter.loadStudyInfo(student.username);
        presenter.loadKlassList();
    }

    /**
     * The colour follows the text already shown, so this must run after tvGroupName is set: grey
     * for 未分组, dark otherwise.
     */
    private void updateGroupNameColor() {
        if ("未分组".equals(tvGroupName.getText())) {
            tvGroupName.setTextColor(0xff888888);
        } else {
            tvGroupName.setTextColor(0xff333333);
        }
    }

    @Override
    public void showStudyInfo(StudentStudyInfoEntity studentStudyInfoEntity) {
        tvReadVolume.setTypeface(typeface);
        tvReadVolume.setText(String.valueOf(studentStudyInfoEntity.total));

        tvVocabulary.setTypeface(typeface);
        tvVocabulary.setText(String.valueOf(studentStudyInfoEntity.words_num));

        tvReadingScore.setTypeface(typeface);
        tvReadingScore.setText(String.valueOf(studentStudyInfoEntity.read_score));

        tvCorrectRate.setTypeface(typeface);
        tvCorrectRate.setText(TextUtils.concat(String.valueOf(studentStudyInfoEntity.quiz_score), "%"));

        tvPassRate.setTypeface(typeface);
        // pass_percent is a fraction; 0.857 becomes 85% because the int cast truncates after
        // multiplying by 100.
        tvPassRate.setText(TextUtils.concat(String.valueOf((int) (studentStudyInfoEntity.pass_percent * 100f)), "%"));

        tvGroupName.setText(TextUtils.isEmpty(studentStudyInfoEntity.group_name) ? "未分组" : studentStudyInfoEntity.group_name);
        updateGroupNameColor();

        // Kept so buildGroupNames can find the student's row in classGroups.
        groupId = studentStudyInfoEntity.group_id;

        infoLoaded = true;
        // If the class list came first, the labels are built now; otherwise showKlassList builds
        // them once it arrives.
        if (classGroups != null && classGroups.size() > 0) {
            buildGroupNames();
        }
    }

    /**
     * Commits the picked row as currentGroupIndex and relabels from groupNames; after loading,
     * this is the only place that moves currentGroupIndex.
     */
    @Override
    public void showStudyEmpty() {
        // 标记分组改变.
        currentGroupIndex = pickedGroupIndex;
        // 更新显示的分组名
        tvGroupName.setText(groupNames.get(currentGroupIndex));
        updateGroupNameColor();
    }

    @Override
    public void showKlassList(List<KlassEntity> klassList) {
        // The first class whose class_code equals classCode supplies classGroups; with no match it
        // stays null.
        for (KlassEntity klassEntity : klassList) {
            if (klassEntity.class_code.equals(classCode)) {
                classGroups = klassEntity.class_group;
                break;
            }
        }
        if (classGroups != null && classGroups.size() > 0 && infoLoaded) {
            buildGroupNames();
        }
    }

    @Override
    public void showKlassEmpty() {
        // Tells bus listeners which student left, with this class's simple name as the source,
        // then shows a toast and closes.
        EventBus.getDefault().post(new StudentRemovedEvent(student, StudentStudyAnalysisActivity.class.getSimpleName()));
        showToast3("移除学生成功");
        finish();
    }
}
