/*
 * Shows a teacher's profile header (avatar, name, school and verification icon), a badge with the
 * unread notification count, entries that open other screens, and a logout action. initView
 * attaches the presenter and shows the teacher held in SessionCache. Pull-to-refresh asks the
 * presenter for fresh teacher info, which comes back through showTeacherInfo to redraw the header
 * and request the unread count again, and through refreshTeacher to stop the spinner. The unread
 * count itself arrives through selectTeacher and goes into the badge. The teacher field is shared
 * by all these paths and supplies the username for the unread-count request and for logout.
 */
package com.syrorio.razT.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.presenter.TeacherPresenter;
import com.syrorio.razT.view.TeacherProfileView;
import com.syrorio.razT.ui.activity.DownLoadActivity;
import com.syrorio.razT.ui.activity.MainActivity;
import com.syrorio.razT.ui.activity.MyBookActivity;
import com.syrorio.razT.ui.activity.NotificationActivity;
import com.syrorio.razT.ui.activity.OpinionActivity;
import com.syrorio.razT.ui.activity.SetActivity;
import com.syrorio.razT.ui.activity.TeacherInfoActivity;
import com.syrorio.razT.ui.activity.WebActivity;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.ImageLoader2;
import com.syrorio.app.util.ScreenUtil;
import com.syrorio.app.util.SessionCache;

import javax.inject.Inject;

import q.rorbin.badgeview.QBadgeView;
import q.rorbin.badgeview.Badge;

import raz.talcloud.razcommonlib.db.TeacherEntity;

public class StudyCenterFragment extends BaseFragment implements TeacherProfileView
        , SwipeRefreshLayout.OnRefreshListener {
    @Inject
    TeacherPresenter presenter;
    @Inject
    AppPreferences preferences;
    @Inject
    EventTracker statistics;

    @BindView(R.id.fragment)
    View fatherView;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_notification)
    ImageView ivNotification;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_validate)
    ImageView ivValidate;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.tv_my_book)
    TextView tvMyBook;
    @BindView(R.id.tv_my_download)
    TextView tvMyDownload;
    @BindView(R.id.tv_opinion)
    TextView tvOpinion;
    @BindView(R.id.tv_about)
    TextView tvFAQ;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_signout)
    TextView tvSignOut;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private Badge badgeView;
    /**
     * May be null; in that case the unread-count requests and the role reset in logout are
     * skipped.
     */
    TeacherEntity teacher;


    /**
     * Set when the notification screen is opened, so that the unread count is reloaded once on the
     * next onResume.
     */
    private boolean needRefresh;

    private void showTeacher(TeacherEntity teacher) {
        // A null teacher leaves the header unchanged.
        if (teacher != null) {
            ImageLoader2.loadImage(activity,teacher.portrait, ivAvatar, R.drawable.ic_default_avatar);
            // An empty name or school leaves whatever text the view already shows.
            if (!TextUtils.isEmpty(teacher.name)) {
                tvName.setText(teacher.name);
            }
            if (!TextUtils.isEmpty(teacher.school_name)) {
                tvSchool.setText(teacher.school_name);
            }
            //个人认证状态 2认证通过 其他为未认证
            Integer auth_status = teacher.auth_status;
            // The null check comes before the comparison with 2, because comparing a null Integer
            // would throw while unboxing.
            if (auth_status != null && auth_status == 2) {
                ivValidate.setImageResource(R.drawable.icon_public_vip);
            } else {
                ivValidate.setImageResource(R.drawable.icon_public_common);
            }
        }
    }

    public static StudyCenterFragment newInstance() {

        return new StudyCenterFragment();
    }

    private void adjustTopHeight(){
        // The height is derived from the screen width, for example 1080 / 2.0107238 ≈ 537.12,
        // which the cast truncates to 537; the width stays at the full screen width.
        int height = (int) (ScreenUtil.screenWidth/2.0107238F);
        ImageLoader2.setViewSize(rlTop,ScreenUtil.screenWidth,height);
    }

    /**
     * Builds the badge once per view and reuses it on later calls. The unread count is requested
     * only when a teacher is known.
     */
    private void initBadge() {
        // The badge starts at 0 until selectTeacher delivers the real count.
        if (badgeView == null) {
            badgeView = new QBadgeView(activity)
                    .bindTarget(ivNotification)
                    .setShowShadow(false)
                    .setBadgeNumber(0);
        }
        if (teacher != null) {
            presenter.loadUnreadCount(teacher.username);
        }
    }



    private void logout() {
        if (teacher != null) {
            // Stores -1 under a key made from "currentRole" plus the username, for example
            // "currentRolet01" for username "t01"; MainActivity is started with 104 whether or not
            // a teacher is known.
            preferences.saveInt("currentRole"+teacher.username, -1);
        }
        MainActivity.start(activity, 104);
    }

    @Override
    public void showTeacherEmpty() {
        // When the presenter reports no teacher, this falls back to the teacher cached in
        // SessionCache.
        teacher = SessionCache.getCurrentTeacher();
        showTeacher(teacher);
    }

    private void showLogoutDialog() {
        // The title is empty; the first button logs out and the second does nothing.
        DialogHelper.buildTwoButtonDialog(activity, "", "确定退出登录？", getString(R.string.label_button_logout), getString(R.string.text_cancel), true, new DialogHelper.ChoiceCallback() {
            @Override
            public void onFirstButton() {
                logout();
            }

            @Override
            public void onSecondButton() {

            }
        }).show();
    }

    @Override
    public void onDestroyView() {
        // The badge is bound to this view's ivNotification, so it is dropped here and initBadge
        // builds a new one for the next view.
        presenter.detachView();
        badgeView = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only after the notification screen was opened and a teacher is known; clearing
        // the flag makes later resumes skip the reload, while a null teacher leaves the flag set.
        if (needRefresh && teacher != null) {
            presenter.loadUnreadCount(teacher.username);
            needRefresh = false;
        }
    }

    @OnClick({R.id.fragment
            , R.id.tv_set
            , R.id.iv_avatar
            , R.id.tv_my_book
            , R.id.tv_my_download
            , R.id.tv_opinion
            , R.id.tv_about
            , R.id.iv_notification
            , R.id.tv_signout})
    void click(View view) {
        // Dispatches on the clicked view's id; most cases start a screen and then record a
        // tracking event, and the notification case also sets needRefresh.
        switch (view.getId()) {
            case R.id.fatherView:
                // Passes a 1000 ms window to countClick.
                countClick(1000);
                break;
            case R.id.tvSet:
                SetActivity.start(activity);
                statistics.trackEvent(activity, "我的--点击设置");
                break;
            case R.id.ivAvatar:
                TeacherInfoActivity.start(activity);
                break;
            case R.id.tvMyBook:
                MyBookActivity.start(activity);
                statistics.trackEvent(activity, "我的--点击我的书架");
                break;
            case R.id.tvMyDownload:
                DownLoadActivity.start(activity);
                statistics.trackEvent(activity, "我的--点击我的下载");
                break;
            case R.id.tvOpinion:
                OpinionActivity.start(activity);
                statistics.trackEvent(activity, "我的--点击意见反馈");
                break;
            case R.id.tvFAQ:
                WebActivity.start(activity, "https://reading.example/static/faq/teacher.html");
                statistics.trackEvent(activity, "我的--点击常见问题");
                break;
            case R.id.tvSignOut:
                showLogoutDialog();
                break;
            case R.id.ivNotification:
                NotificationActivity.start(activity);
                statistics.trackEvent(activity, "我的--点击消息中心");
                needRefresh = true;
                break;
        }
    }

    @Override
    public void initInjector() {
        component.inject(this);
    }


    @Override
    public void selectTeacher(int unreadCount) {
        // A count is dropped if the badge has not been built yet or was released in onDestroyView.
        if (badgeView != null) {
            badgeView.setBadgeNumber(unreadCount);
        }
    }

    @Override
    public void initView() {
        presenter.attachView(this);
        refresh_layout.setOnRefreshListener(this);
        teacher = SessionCache.getCurrentTeacher();

        tvVersion.setText(TextUtils.concat("版本号：", "2.8.1"));
        adjustTopHeight();
        setDrawableSize(tvSet);
        setDrawableSize(tvMyBook);
        setDrawableSize(tvMyDownload);
        setDrawableSize(tvOpinion);
        setDrawableSize(tvFAQ);
        // Without a cached teacher, the header and badge wait until showTeacherInfo or
        // showTeacherEmpty provides one.
        if (teacher == null) return;
        showTeacher(teacher);
        initBadge();
    }

    private void setDrawableSize(TextView tv) {
        Drawable[] drawables = tv.getCompoundDrawables();
        // The left drawable gets 40×40 px bounds, which setCompoundDrawables keeps because, unlike
        // the intrinsic-bounds variant, it does not reset them; the right drawable is kept as it
        // is and the top and bottom drawables are removed.
        drawables[0].setBounds(0, 0, 40, 40);
        tv.setCompoundDrawables(drawables[0], null, drawables[2], null);
    }

    @Override
    public void onRefresh() {
        // The result comes back through showTeacherInfo, and refreshTeacher stops the spinner.
        presenter.loadTeacherInfo();
    }

    @Override
    public void refreshTeacher() {
        refresh_layout.setRefreshing(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study_center;
    }

    /**
     * Uptime timestamps of the last five clicks, with the oldest at index 0.
     */
    long clickTimes[] = new long[5];

    // Shows the build info dialog after five clicks within the given interval
    private void countClick(long intervalMills) {
        // Shifts every entry one place left, dropping the oldest, so that the newest click can go
        // at the end.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        // Fires when the oldest of the five clicks lies within the window. For example, with
        // clicks at 1000, 1200, 1400, 1600 and 1800 ms and a 1000 ms window, 1000 >= 800 is true;
        // if the first click had been at 700, 700 >= 800 would be false.
        if (clickTimes[0] >= SystemClock.uptimeMillis() - intervalMills) {
            // Clearing the timestamps means five new clicks are needed before the dialog can show
            // again.
            clickTimes = new long[5];
            DialogHelper.showSimpleDialog(activity, null, "版本名 2.8.1\n版本号 202002170\n环境 https://reading.example\n渠道 razT_tencent", "爸爸知道了", false, null);
        }
    }

    @Override
    public void showTeacherInfo(TeacherEntity teacher) {
        // The teacher is stored before initBadge runs, so the unread-count request uses the new
        // username.
        this.teacher = teacher;
        showTeacher(teacher);
        //初始化消息中心
        initBadge();
    }
}
