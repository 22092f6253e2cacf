/*
 * Screen where a teacher invites students. initViews() sizes the banner and fills the name and
 * phone labels from the cached current teacher. Tapping share first asks for storage read and
 * write permissions, and only when both are granted does it open a share board for four platforms.
 * Picking an installed platform builds a web link carrying the teacher's name, phone and chosen
 * platform, then shares it to that platform.
 */
package com.syrorio.razT.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener;
import com.syrorio.razT.R;
import com.syrorio.app.util.ImageLoader2;
import com.syrorio.app.util.ScreenUtil;
import com.syrorio.app.util.SessionCache;
import com.syrorio.razT.util.toast.PermissionToast;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLEncoder;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.TeacherEntity;

public class InviteStudentActivity extends BaseActivity {

  @Inject
  SessionCache teacherManager;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_class_code)
  TextView tvClassCode;
  @BindView(R.id.bg)
  ImageView bg;

  /**
   * Read once in initViews(); it is null when no teacher is cached, and then the labels keep their
   * layout text and sharing does nothing.
   */
  TeacherEntity teacher;

  @Override
  public void initInjector() {
    appComponent.inject(this);
  }

  @Override
  protected void initViews() {
    tvTitleTitle.setText("邀请加入");
    // Height is the screen width times 28/75; for example, a 1080-pixel width gives 403.2,
    // truncated to 403.
    ImageLoader2
        .setImageSize(bg, ScreenUtil.screenWidth,
            (int) (ScreenUtil.screenWidth * 28 / 75.f));
    teacher = SessionCache.getCurrentTeacher();
    if (teacher != null) {
      tvName.setText("任课教师：" + teacher.name);
      tvClassCode.setText("手机号：" + teacher.phone);
    }
  }

  @OnClick(value = {R.id.btn_share})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_share:
        requestPermissionsAndShare();
    }
  }


  /**
   * Runs only after the permissions are granted, and returns quietly when no teacher was loaded.
   */
  private void shareInvite() {
    if (teacher == null) {
      return;
    }

    // One icon image is built here and reused as the thumbnail for whichever platform is picked.
    UMImage image = new UMImage(context, R.drawable.app_icon);
    new ShareAction(InviteStudentActivity.this)
        .setDisplayList(SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.SINA)
        .setShareboardclickCallback((snsPlatform, share_media) -> {
          // The toast shows when the app isn't installed, and nothing is shared.
          if (!UMShareAPI.get(InviteStudentActivity.this)
              .isInstall(InviteStudentActivity.this, share_media)) {
            showToast("没有安装该应用");
            return;
          }

          // The name is URL-encoded because it goes into a query parameter, and source records the
          // picked platform as its enum text.
          String encodedName = URLEncoder.encode(teacher.name);
          String phone = teacher.phone;
          String source = share_media.toString();

          UMWeb web = new UMWeb(
              "https://edu-portal.example/static/share/join.html?name="
                  + encodedName
                  + "&phone="
                  + phone
                  + "&source=" + source);
          web.setThumb(image);
          web.setTitle("同学们，快加⼊我的班级吧!");
          web.setDescription("加入班级可以收到我布置的作业，和同学们一起学习。");
          // This second ShareAction sends to the single chosen platform; the first one only showed
          // the board.
          new ShareAction(InviteStudentActivity.this)
              .setPlatform(share_media)
              .withMedia(web)
              .setCallback(
                  new InviteStudentShareListener(InviteStudentActivity.this))
              .share();
        }).open();
  }

  /**
   * Both permissions must be granted; a partial grant takes the else branch and shows the refusal
   * toast.
   */
  private void requestPermissionsAndShare() {
    Dexter.withActivity(this)
        .withPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .withListener(new BaseMultiplePermissionsListener() {
          @Override
          public void onPermissionsChecked(MultiplePermissionsReport report) {
            if (report.areAllPermissionsGranted()) {
              shareInvite();
            } else {
              PermissionToast.show(context, "您拒绝给予权限，分享将无法正常使用");
            }
          }
        })
        .check();
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, InviteStudentActivity.class);
    context.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.act_invite_student;
  }
}
