/*
 * Shows the session teacher's profile and lets the teacher change avatar, sex and birthday, or
 * open the school, phone and certification screens. Each change is sent through the injected
 * presenter, and the value sent is first kept in a pending field. The presenter answers through
 * the OptionsView callbacks, which copy that pending value onto the session TeacherEntity and
 * redraw the rows through showTeacher. The pending fields hold only the latest value, so a second
 * change sent before the first one answers replaces the value that the first answer applies. The
 * presenter is attached in initViews and detached in onDestroy.
 */
package com.syrorio.razT.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.syrorio.razT.R;
import com.syrorio.razT.customview.ImagePickDialog;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.presenter.AvatarPresenter;
import com.syrorio.razT.util.acp.PermissionCallback;
import com.syrorio.razT.util.z0.OssUploader;
import com.syrorio.razT.view.OptionsView;
import com.syrorio.app.util.FileUtil;
import com.syrorio.app.util.ImageLoader2;
import com.syrorio.app.util.PermissionUtil;
import com.syrorio.app.util.SessionCache;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.TeacherEntity;

/**
 * The teacher's own profile, shown from the session teacher. Avatar, sex and birthday are changed
 * here; the school, phone and certification rows open their screens.
 */
public class TeacherInfoActivity extends BaseLoadingActivity implements OptionsView {

    @BindView(R.id.civ_avatar)
    ImageView civAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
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
    /**
     * The birthday (yyyy-MM-dd) and the avatar URL sent with the last requests, applied once they succeed.
     */
    private String pendingBirthday;
    private String pendingPortrait;
    private ImagePickDialog imagePickDialog;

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
        // The view is attached before any request can be sent, so every answer from the presenter
        // reaches this screen.
        presenter.attachView(this);
        civAvatar.setOnClickListener(v -> pickAvatar());
        tvBirthday.setOnClickListener(v -> showBirthdayPicker());
        showTeacher();
    }

    /**
     * The photo comes from the camera or the album (ImagePickDialog) and returns in onActivityResult.
     */
    private void pickAvatar() {
        // The dialog opens only once storage permission is granted. A refusal does nothing and
        // gives the user no feedback. The dialog is created on first use and reused after that.
        PermissionUtil.requestStoragePermission(this, new PermissionCallback() {
            @Override
            public void onGranted() {
                if (imagePickDialog == null) {
                    imagePickDialog = new ImagePickDialog();
                }
                imagePickDialog.show(context);
            }

            @Override
            public void onDenied(List<String> list) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result code other than RESULT_OK, so nothing is uploaded.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request code 1 takes the file path held in ImageLoader2.picturePath and ignores data.
        // Request code 2 resolves the returned URI to a path, and shows a hint toast when the URI
        // resolves to no path.
        if (requestCode == 1) {
            uploadAvatar(ImageLoader2.picturePath);
        } else if (requestCode == 2 && data != null) {
            String path = FileUtil.getPathFromUri(this, data.getData());
            if (path == null) {
                showToast(getString(R.string.hint_image));
            } else {
                uploadAvatar(path);
            }
        }
    }

    /**
     * Uploads the photo to OSS; its public URL becomes the portrait.
     */
    private void uploadAvatar(String imagePath) {
        ossUploader.upload(0, imagePath, null, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The OSS callbacks are moved onto the main thread through runOnUiThread, so
                // pendingPortrait, the presenter and the views are used there. The URL is built
                // from the host, the request's bucket and the object key. It is stored before
                // updateAvatar is called, so hideOptions can apply it.
                runOnUiThread(() -> {
                    pendingPortrait = ossUploader.prependHostPrefix("http://oss-cn-beijing.aliyuncs.com", request.getBucketName(), request.getObjectKey());
                    presenter.updateAvatar(pendingPortrait);
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException e, ServiceException e1) {
                runOnUiThread(() -> showErrorMessage("上传头像失败"));
            }
        });
    }

    private void showBirthdayPicker() {
        Calendar start = Calendar.getInstance();
        // Month 0 is January, so birthdays can be picked from 1 January 1940 up to today.
        start.set(1940, 0, 1);
        new TimePickerBuilder(this, (date, v) -> {
            // The date is stored before the request is sent so that showNotifyEnabled can display
            // it. For example, 7 March 1985 becomes "1985-03-07". The fixed locale keeps the
            // digits and format the same on every device.
            pendingBirthday = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
            presenter.reportUser(pendingBirthday);
        }).setRangDate(start, Calendar.getInstance()).build().show();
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
        // When no teacher is in the session, the rows keep whatever they last showed.
        TeacherEntity teacher = SessionCache.getCurrentTeacher();
        if (teacher == null) {
            return;
        }
        ImageLoader2.loadImage(context, teacher.portrait, civAvatar, R.drawable.ic_default_avatar);
        tvName.setText(teacher.name);
        tvSchool.setText(teacher.school_name);
        tvStudentCode.setText(teacher.username);
        // The middle four of eleven digits are masked. For example, "12345678901" becomes
        // "123****8901". A username that does not match the pattern is shown unchanged.
        tvPhone.setText(teacher.username.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        tvSex.setText(teacher.sex == 1 ? "男" : teacher.sex == 2 ? "女" : "");
        // auth_status is boxed, so it is checked for null before it is compared with 2. A null
        // status is shown as not certified.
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
                // The certification flow opens only for a teacher that showTeacher labels as not
                // certified (a null status or any value other than 2). A certified teacher's row
                // does nothing.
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
        // Only a success with a teacher in the session applies pendingSex. A success with no
        // teacher also shows the failure toast.
        TeacherEntity teacher = SessionCache.getCurrentTeacher();
        if (success && teacher != null) {
            teacher.sex = pendingSex;
            showTeacher();
        } else {
            showToast("修改性别失败");
        }
    }

    /**
     * Result of the birthday request.
     */
    @Override
    public void showNotifyEnabled(boolean success) {
        if (success) {
            tvBirthday.setText(pendingBirthday);
        } else {
            showToast("修改生日失败");
        }
    }

    /**
     * The avatar request succeeded (a failure shows the presenter's toast).
     */
    @Override
    public void hideOptions() {
        TeacherEntity teacher = SessionCache.getCurrentTeacher();
        if (teacher != null) {
            // The URL is written onto the entity that getCurrentTeacher returns. showTeacher then
            // loads the avatar again from that entity.
            teacher.portrait = pendingPortrait;
            showTeacher();
        }
    }
}
