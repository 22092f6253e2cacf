/*
 * Feedback form that collects a message, a phone number and up to maxImages images picked with the
 * ImagePicker library. It uploads each image to OSS before submitting through the injected
 * presenter. uploadNext drives the uploads: it starts the upload at index uploadedCount, and each
 * success stores the URL, increments the count and calls uploadNext again. Once every selected
 * image is done, the stored URLs go to submitFeedback along with the phone and message. The
 * presenter answers through the ReportView callbacks, and the picker and preview screens return
 * their lists through onActivityResult, which replaces the selection.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.syrorio.razT.R;
import com.syrorio.razT.customview.PhoneEditText;
import com.syrorio.razT.imgpicker.GlideImageLoader;
import com.syrorio.razT.imgpicker.ImageGridAdapter;
import com.syrorio.razT.presenter.AccountFragment;
import com.syrorio.razT.view.ReportView;
import com.syrorio.app.util.ClassGroupFormatter;
import com.syrorio.app.util.DeviceUtils;
import com.syrorio.app.util.InputValidator;
import com.syrorio.app.util.ToastUtils;
import com.syrorio.razT.util.z0.OssUploader;

import java.util.ArrayList;

import javax.inject.Inject;

public class OpinionActivity extends BaseLoadingActivity implements ReportView, ImageGridAdapter.OnItemClickListener,
        View.OnTouchListener {

    /**
     * Captured when submit is clicked and read later by uploadNext, after the last upload
     * finishes.
     */
    String phone;
    String content;
    @Inject
    AccountFragment opinionPresenter;
    @Inject
    OssUploader ossUploader;
    @BindView(R.id.et_phone)
    PhoneEditText etPhone;
    @BindView(R.id.et_opinion)
    EditText etOpinion;
    @BindView(R.id.rl_imgs)
    RecyclerView rlImgs;
    private ImageGridAdapter imageAdapter;
    private ArrayList<ImageItem> selectedImages;
    /**
     * Used both as the grid adapter's limit and as the picker's selection limit.
     */
    private int maxImages = 5;
    ArrayList<ImageItem> returnedImages = null;

    public static void start(Context context) {
        Intent starter = new Intent(context, OpinionActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_opinion;
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }


    @Override
    public void resetReport() {
        // Called for a rejected phone number: shows the message and moves focus to the phone
        // field.
        showErrorMessage( "请输入正确手机号");
        etPhone.setFocusable(true);
        etPhone.requestFocus();
    }

    @Override
    protected void initViews() {
        opinionPresenter.attachView(this);
        tvTitleTitle.setText("意见反馈");
        initImagePicker();
        selectedImages = new ArrayList<>();
        // The adapter receives the same list object that the upload code reads. Later changes
        // mutate that list in place and call setData.
        imageAdapter = new ImageGridAdapter(this, selectedImages, maxImages);
        imageAdapter.setOnItemClickListener(this);
        rlImgs.setLayoutManager(new GridLayoutManager(this, 4));
        rlImgs.setHasFixedSize(true);
        rlImgs.setAdapter(imageAdapter);
        // See onTouch: this lets the opinion text scroll inside its scrolling parent.
        etOpinion.setOnTouchListener(this);
    }

    @OnClick({R.id.tv_operate, R.id.tv_student_tel})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_student_tel:
                // A DIAL intent opens the dialer with the number filled in, without placing the
                // call.
                Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:4000000000"));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // When DeviceUtils reports the SIM is not ready, the tap does nothing and shows no
                // message.
                if (DeviceUtils.isSimReady(context)) {
                    ActivityInfo activityInfo = phoneIntent.resolveActivityInfo(getPackageManager(),
                            PackageManager.MATCH_DEFAULT_ONLY);
                    // resolveActivityInfo returns null when no activity handles the intent; a
                    // resolved activity that is not exported is also refused.
                    if (activityInfo == null || !activityInfo.exported) {
                        ToastUtils.showLongToast( "没有找到电话应用");
                    } else {
                        startActivity(phoneIntent);
                    }

                }
                break;
            case R.id.tv_operate:
                //提交信息
                phone = etPhone.getNonSeparatorText();
                content = etOpinion.getText().toString().trim();
                // Content is checked first, then phone emptiness, then phone validity. An invalid
                // phone only shows a toast, and no upload starts.
                if (TextUtils.isEmpty(content)) {
                    showErrorMessage( "请输入内容");
                    return;
                }
                //验证手机号
                if (TextUtils.isEmpty(phone)) {
                    showErrorMessage( "请输入手机号");
                    return;
                } else if (!InputValidator.isValidPhone(phone)) {
                    showToast( "请输入正确的手机号");
                } else {
                    hideProgress();
                    // Starts or continues the upload chain at uploadedCount.
                    uploadNext();
                }


                break;
            default:
                break;
        }
    }

    /**
     * Holds the URL of each successfully uploaded image, in selection order.
     */
    private ArrayList<String> uploadedUrls = new ArrayList<>();
    /**
     * Index of the next image to upload; it equals the number of URLs stored so far.
     */
    private int uploadedCount = 0;

    private void uploadImage(int position) {
        ImageItem item = selectedImages.get(position);
        String beUploadPath = item.path;
        // The local file path of the selected image is passed to the uploader.
        ossUploader.upload(0, beUploadPath, null, new com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The result is handled on the UI thread, so the list updates and the next upload
                // start there.
                runOnUiThread(() -> {
                    // The public URL is built from the host prefix plus the request's bucket name
                    // and object key.
                    String imgUrl = ossUploader.prependHostPrefix("http://oss-cn-beijing.aliyuncs.com", request.getBucketName(), request.getObjectKey());
                    uploadedUrls.add(imgUrl);
                    uploadedCount++;
                    // Trace with two images: upload 0 succeeds and the count becomes 1, so upload
                    // 1 starts; it succeeds and the count becomes 2, so the feedback is submitted.
                    uploadNext();
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(() -> {
                    // The chain stops here. uploadedCount is unchanged, so the next valid submit
                    // resumes at the image that failed.
                    showProgress();
                    showErrorMessage("上传图片失败");
                });
            }
        });
    }

    @Override
    public void showToast2(String info) {
        showErrorMessage(info);
    }

    private void initImagePicker() {
        // ImagePicker is a shared instance, so these settings apply to every picker screen opened
        // afterwards.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxImages);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        // The crop frame is set to 800 by 800 and the saved output to 1000 by 1000.
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }


    // uploads the selected images one after another, then submits the feedback with their URLs
    private void uploadNext() {
        // With no images selected, the size is 0 and the feedback is submitted at once with no
        // URLs.
        if (uploadedCount < selectedImages.size()) {
            uploadImage(uploadedCount);
        } else {
            opinionPresenter.submitFeedback(phone, content, ClassGroupFormatter.join(uploadedUrls, ","));
        }
    }

    @Override
    public void onFinish() {
        showToast( "您的反馈已经提交,谢谢!");
        // The count is reset before the activity finishes.
        uploadedCount = 0;
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1004 with request 100 comes from the picker grid; result code 1005 with
        // request 101 comes from the preview screen. Both requests are started in onItemClick.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                returnedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (returnedImages != null) {
                    // The list is refilled in place, so the adapter and the upload code keep
                    // sharing one list object.
                    selectedImages.clear();
                    selectedImages.addAll(returnedImages);
                    imageAdapter.setData(selectedImages);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == 101) {
                returnedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (returnedImages != null) {
                    selectedImages.clear();
                    selectedImages.addAll(returnedImages);
                    imageAdapter.setData(selectedImages);
                }
            }
        }
    }

    @Override
    public void onDeleteClick(View view, int position) {
        // Removes by grid position and refreshes the adapter with the shortened list.
        selectedImages.remove(position);
        imageAdapter.setData(selectedImages);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position -1 opens the picker grid; any other position opens a preview that starts at
        // that image.
        if (position == -1) {
            ImagePicker imagePicker = ImagePicker.getInstance();
            // The limit is applied again because the picker settings are shared.
            imagePicker.setSelectLimit(maxImages);
            Intent intent = new Intent(context, ImageGridActivity.class);
            intent.putExtra("IMAGES", selectedImages);
            startActivityForResult(intent, 100);
        } else {
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            // The preview receives the adapter's selected images and the start position; its
            // result returns as request 101.
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageAdapter.getSelectedImages());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, 101);
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the text can scroll, the parent is asked not to intercept, so the drag scrolls the
        // text; the request is released on ACTION_UP. Both paths return false, so the EditText
        // still handles the event.
        if (v.getId() == R.id.et_opinion) {
            if (canScroll(etOpinion)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        }
        return false;
    }

    private boolean canScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        // The range is the text layout height minus the visible text area. Example: a layout of
        // 600, a view of 400 and padding of 20 and 20 give 600 - 360 = 240.
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        // A range of 0 means the text fits exactly, so there is nothing to scroll.
        if (scrollRange == 0) {
            return false;
        }
        // With a range of 240, both scrollY 0 (0 < 239) and scrollY 240 (> 0) count as scrollable.
        if (scrollY > 0 || scrollY < scrollRange - 1) {
            return true;
        }
        return false;
    }

}
