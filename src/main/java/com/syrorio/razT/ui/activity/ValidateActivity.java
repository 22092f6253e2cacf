/*
 * Collects a teacher-verification form (name, ID number, certificate type and number, and two
 * photos) and passes it to ValidatePresenter. Tapping an ID or certificate image records which
 * slot to fill and, once storage permission is granted, opens an image-pick dialog. The camera or
 * gallery result comes back through onActivityResult, which previews the image and uploads it,
 * storing the returned URL in idFrontUrl or teacherCertUrl. submit reads the text fields, checks
 * them in a fixed order and stops at the first gap. The ShareView callbacks end the flow:
 * showShareError posts a finish event and shows a dialog that closes the screen.
 */
package com.syrorio.razT.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.syrorio.razT.R;
import com.syrorio.razT.customview.ImagePickDialog;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.presenter.ValidatePresenter;
import com.syrorio.razT.view.ShareView;
import com.syrorio.app.util.FileUtil;
import com.syrorio.app.util.ImageLoader2;
import com.syrorio.app.util.InputValidator;
import com.syrorio.app.util.LogUtil;
import com.syrorio.app.util.PermissionUtil;
import com.syrorio.razT.util.acp.PermissionCallback;
import com.syrorio.razT.util.event.CompleteFinishEvent;
import com.syrorio.razT.util.z0.OssUploader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ValidateActivity extends BaseLoadingActivity implements ShareView {

    /**
     * Form values. The three text values are copied from the inputs in submit. The two URLs stay
     * null until the matching upload succeeds, and submit will not send while either is null.
     */
    private String realName, idCardNum, idFrontUrl, teacherCertUrl, identityNum;
    /**
     * Built on first use and reused, so the option list is created only once.
     */
    private com.bigkoo.pickerview.view.OptionsPickerView<String> certTypePicker;
    /**
     * Code for the certificate type. The picker stores the chosen index plus one, so 教师资格证 is 1,
     * 职称证 2 and 聘书证 3. It starts at 1, so the first entry counts as chosen before any pick.
     */
    private int certType = 1;
    /**
     * This is the slot the next picked image fills: 1 for the ID front, 2 for the certificate, 0
     * before any pick. It is set in pickImage and read again when the image returns; the upload
     * keeps the slot it started with.
     */
    private int uploadType = 0;
    private ImagePickDialog photoPickerDialog;

    @Inject
    ValidatePresenter presenter;

    @BindView(R.id.iv_teacher)
    ImageView ivTeacher;
    @BindView(R.id.iv_id)
    ImageView ivId;
    @BindView(R.id.tv_id_delete)
    TextView tvIdDelete;
    @BindView(R.id.tv_techer_delete)
    TextView tvTecherDelete;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_card_num)
    EditText tvCardNum;
    @BindView(R.id.tv_identity)
    EditText tvIdentity;
    @BindView(R.id.pb_id)
    ProgressBar pbId;
    @BindView(R.id.pb_teacher)
    ProgressBar pbTeacher;
    @BindView(R.id.validate_FAQ)
    TextView validateFAQ;


    @Inject
    OssUploader ossUploader;

    @Override
    public int getLayoutId() {
        return R.layout.activity_validate;
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        // Attaches this activity as the presenter's view. The presenter was injected by
        // initInjector, which must run before this.
        presenter.attachView(this);
        tvTitleTitle.setText("教师认证");
    }


    /**
     * Routes every bound view by id. The certificate image and its delete label both re-pick slot
     * 2, and the ID image and its delete label both re-pick slot 1. So "delete" replaces the photo
     * and leaves the stored URL until a new upload succeeds.
     */
    @OnClick({R.id.iv_id, R.id.tv_id_delete, R.id.tv_techer_delete, R.id.iv_teacher, R.id.tv_type, R.id.select_teacher, R.id.submit, R.id.validate_FAQ})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_teacher:
            case R.id.tv_techer_delete:
                pickImage(2);
                break;
            case R.id.tv_id_delete:
            case R.id.iv_id:
                pickImage(1);
                break;
            case R.id.select_teacher:
            case R.id.tv_type:
                showCertTypePicker();
                break;
            case R.id.submit:
                submit();
                break;
            case R.id.validate_FAQ:
                WebActivity.start(context, "https://reading.example/static/validate/index.html");
                break;
        }
    }

    /**
     * 证件类型选择
     */
    private void showCertTypePicker() {
        if (certTypePicker == null) {
            final List<String> types = new ArrayList<>();
            types.add("教师资格证");
            types.add("职称证");
            types.add("聘书证");
            // The callback gets the selected row in options1. Only the first level is used, since
            // setPicker is given a single list.
            certTypePicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                tvType.setText(types.get(options1));

                // Example: picking 职称证 gives options1 = 1, so certType becomes 2.
                certType = options1 + 1;

            }).build();
            certTypePicker.setPicker(types);
        }
        certTypePicker.show();
    }

    private void submit() {
        // Trimming makes input of only spaces count as empty in the checks below.
        realName = tvName.getText().toString().trim();
        idCardNum = tvCardNum.getText().toString().trim();
        identityNum = tvIdentity.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            showToast("请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(idCardNum)) {
            showToast("请输入身份证号");
            return;
        }

        // The format check runs only after the empty check, so each case gets its own message.
        if (!InputValidator.isValidIdCard(idCardNum)) {
            showToast("请输入正确的身份证号");
            return;
        }

        // A null URL means no upload has finished for that slot. An upload still in progress does
        // not count.
        if (idFrontUrl == null) {
            showToast("请上传身份证正面照片");
            return;
        }

        if (certType == 0) {
            showToast("请选择证件类型");
            return;
        }

        if (TextUtils.isEmpty(identityNum)) {
            showToast("请输入个人证件编号");
            return;
        }

        if (teacherCertUrl == null) {
            showToast("请上传个人证件正面照片");
            return;
        }

        // All checks passed. The presenter receives the values in this order, with the certificate
        // type as an int code.
        presenter.validateStudentInfo(realName, idCardNum, idFrontUrl, certType, identityNum, teacherCertUrl);
    }

    /**
     * 预览并上传所选图片
     *
     * @param imagePath 本地图片路径
     */
    private void uploadImage(String imagePath) {

        // A null path ends here without changing the preview or the progress bars.
        if (imagePath == null) {
            return;
        }

        // The preview is shown at once from the local file, before the upload finishes.
        if(uploadType == 1){
            ImageLoader2.loadImage(context, imagePath, ivId);
        }else if(uploadType == 2){
            ImageLoader2.loadImage(context, imagePath, ivTeacher);
        }

        // Copies the slot so the callbacks update the right image even if pickImage changes
        // uploadType while this upload runs.
        final int slot = uploadType;
        // Each callback posts its view work through runOnUiThread so views are touched only on the
        // main thread. The progress callback just makes the slot's progress bar visible, on every
        // progress report.
        ossUploader.upload(0, imagePath, (putObjectRequest, currentSize, totalSize) -> runOnUiThread(() -> {
            if (slot == 1) {
                pbId.setVisibility(View.VISIBLE);
            } else if (slot == 2) {
                pbTeacher.setVisibility(View.VISIBLE);
            }

        }), new com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                runOnUiThread(() -> {

                    // Builds the public URL from the fixed endpoint, the request's bucket name and
                    // the object key. This is the value that submit later sends.
                    String httpUrl = ossUploader.prependHostPrefix("http://oss-cn-beijing.aliyuncs.com", request.getBucketName(), request.getObjectKey());

                    // On success the slot's URL is stored, its delete label is shown and its
                    // progress bar is hidden.
                    if (slot == 1) {
                        idFrontUrl = httpUrl;
                        tvIdDelete.setVisibility(View.VISIBLE);
                        pbId.setVisibility(View.GONE);
                    } else if (slot == 2) {
                        teacherCertUrl = httpUrl;
                        tvTecherDelete.setVisibility(View.VISIBLE);
                        pbTeacher.setVisibility(View.GONE);
                    }

                });


            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(() -> {
                    // On failure the preview falls back to the last successful upload for this
                    // slot, or to the placeholder drawable if there is none. This keeps the image
                    // in line with the URL that submit would send.
                    if (slot == 1) {
                        pbId.setVisibility(View.GONE);
                        if (idFrontUrl != null) {
                            ImageLoader2.loadImage(context, idFrontUrl, ivId);
                        } else {
                            ivId.setImageResource(R.drawable.ic_id_card);
                        }
                    } else if (slot == 2) {
                        pbTeacher.setVisibility(View.GONE);
                        if (teacherCertUrl != null) {
                            ImageLoader2.loadImage(context, teacherCertUrl, ivTeacher);
                        } else {
                            ivTeacher.setImageResource(R.drawable.ic_teacher_card);
                        }
                    }
                    showErrorMessage("上传头像失败");
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the camera and 2 is the gallery; any other code does nothing here.
        switch (requestCode) {
            case 1://相机回来
                // Only a cancel stops here. Any other result uses the path held in
                // ImageLoader2.picturePath for the captured photo.
                if (resultCode == Activity.RESULT_CANCELED) return;
                String imagePath1 = ImageLoader2.picturePath;
                LogUtil.logInfo("将要进行裁剪的图片的路径是1 = " + imagePath1);
                uploadImage(imagePath1);


                break;
            case 2://相册回来

                // A gallery result with no data Intent is dropped before the Uri is read.
                if (data == null) return;

                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    // The Uri is turned into a file path. A null path shows a hint instead of
                    // uploading.
                    String imagePath2 = FileUtil.getPathFromUri(this, uri);

                    LogUtil.logInfo("将要进行裁剪的图片的路径是2 = " + imagePath2);
                    if (imagePath2 == null) {
                        showToast(getString(R.string.hint_image));
                    } else {


                        uploadImage(imagePath2);

                    }
                }
                break;

        }

    }

    /**
     * Records the slot before asking for permission, because the picked image returns later
     * through onActivityResult, and uploadImage reads uploadType then.
     */
    void pickImage(int uploadType) {

        this.uploadType = uploadType;

        PermissionUtil.requestStoragePermission(this, new PermissionCallback() {
            @Override
            public void onGranted() {
                // One dialog instance is created and reused for later picks.
                if (photoPickerDialog == null) {
                    photoPickerDialog = new ImagePickDialog();
                }

                photoPickerDialog.show(context);
            }

            @Override
            public void onDenied(List<String> list) {

            }
        });


    }

    @Override
    public void showShareUrl(String url) {
    }

    @Override
    public void showShareError(String errorMessage) {
        // Posts a CompleteFinishEvent with finished set to true on the event bus, then shows a
        // dialog whose button closes this activity.
        CompleteFinishEvent event = new CompleteFinishEvent();
        event.finished = true;
        framework.rx.event.bus.EventBus.getDefault().post(event);

        DialogHelper.showSimpleDialog(context, "提交成功", "审核结果将在3个工作日内,以短信的形式发送到您的手机上。", "我知道了", false, (View v) -> {
            finish();
        });

    }

    /**
     * Opens this screen from any Context with a plain explicit Intent.
     */
    public static void start(Context from) {
        Intent intent = new Intent(from, ValidateActivity.class);
        from.startActivity(intent);
    }
}
