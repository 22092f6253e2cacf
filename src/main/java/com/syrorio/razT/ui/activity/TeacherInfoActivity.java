package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.presenter.AvatarPresenter;
import com.syrorio.razT.util.z0.OssUploader;
import com.syrorio.razT.view.OptionsView;
import com.syrorio.app.util.ImageLoader2;
import com.syrorio.app.util.SessionCache;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.TeacherEntity;

/**
 * The teacher's own profile, shown from the session teacher. Sex is changed here; the school,
 * phone and certification rows open their screens.
 */
public class TeacherInfoActivity extends BaseLoadingActivity implements OptionsView {

    @BindView(R.id.civ_avatar)
    ImageView civAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.rl_state)
    RelativeLayout rlState;
    @BindView(R.id.tv_student_code)
    TextView tvStudentCode;

    @Inject
    SessionCache userManager;
    @Inject
    AvatarPresenter presenter;
    @Inject
    OssUploader ossUploader;

    /**
     * The sex sent with the last request; setSelectAllEnabled applies it once the request succeeds.
     */
    private int pendingSex;

    public static void start(Context context) {
        context.startActivity(new Intent(context, TeacherInfoActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_info;
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);
        showTeacher();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Sex 1 is 男 and 2 is 女. auth_status 2 means certified, any other value not yet.
     */
    private void showTeacher() {
        TeacherEntity teacher = SessionCache.getCurrentTeacher();
        if (teacher == null) {
            return;
        }
        ImageLoader2.loadImage(context, teacher.portrait, civAvatar, R.drawable.ic_default_avatar);
        tvName.setText(teacher.name);
        tvSchool.setText(teacher.school_name);
        tvStudentCode.setText(teacher.username);
        tvSex.setText(teacher.sex == 1 ? "男" : teacher.sex == 2 ? "女" : "");
        tvState.setText(teacher.auth_status != null && teacher.auth_status == 2 ? "已认证" : "未认证");
    }

    @OnClick({R.id.rl_state, R.id.ib_back, R.id.rl_school, R.id.rl_phone, R.id.rl_sex})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.rl_school:
                SelectSchoolActivity.start(context, 1, null, null);
                break;
            case R.id.rl_phone:
                startActivity(new Intent(context, ChangeBindMobileActivity.class));
                break;
            case R.id.rl_sex:
                DialogHelper.buildTwoButtonDialog(context, null, "请选择性别", "男", "女", true, new DialogHelper.ChoiceCallback() {
                    @Override
                    public void onFirstButton() {
                        pendingSex = 1;
                        presenter.toggleFollow(pendingSex);
                    }

                    @Override
                    public void onSecondButton() {
                        pendingSex = 2;
                        presenter.toggleFollow(pendingSex);
                    }
                }).show();
                break;
            case R.id.rl_state:
                TeacherEntity teacher = SessionCache.getCurrentTeacher();
                if (teacher != null && (teacher.auth_status == null || teacher.auth_status != 2)) {
                    IdentificationSelectorActivity.start(context);
                }
                break;
        }
    }

    /**
     * A finished certification request changes the teacher's state, so the rows are shown again.
     */
    @Override
    public void showEmptyOptions() {
        showTeacher();
    }

    /**
     * Result of the sex request.
     */
    @Override
    public void setSelectAllEnabled(boolean success) {
        TeacherEntity teacher = SessionCache.getCurrentTeacher();
        if (success && teacher != null) {
            teacher.sex = pendingSex;
            showTeacher();
        } else {
            showToast("修改性别失败");
        }
    }

    /**
     * Birthday result; this screen sends no birthday request.
     */
    @Override
    public void showNotifyEnabled(boolean notify) {
    }

    /**
     * Avatar result; this screen sends no avatar request.
     */
    @Override
    public void hideOptions() {
    }
}
